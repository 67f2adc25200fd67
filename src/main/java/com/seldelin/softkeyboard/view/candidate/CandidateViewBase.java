/*
 * Abstract View base that lets candidate views receive a candidate list, the typed text and a flag
 * through setCandidates.
 */
package com.seldelin.softkeyboard.view.candidate;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class CandidateViewBase extends View{
	public CandidateViewBase(Context context) {
		super(context);
	}

	public abstract void setCandidates(List candidates, String fullWord, boolean completions);
}
