/*
 * Holds one input-method candidate and parses the '|'-separated strings from the native engine
 * into candidate lists. A candidate carries its code string, output text, type and a colored
 * rendering. highlightMatch walks a typed key against a candidate's source, coloring letters that
 * matched only through a letter pair in keyGroups and marking the candidate as a fuzzy match.
 * CandidateComparator later orders the list by type and fuzzyMatch.
 */
package com.seldelin.ime;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

public final class Candidate
{
    String source;
    String text;
    /**
     * Set only by highlightMatch; otherwise stays false.
     */
    public Boolean fuzzyMatch=false;
    CandidateType type;
    public SpannableStringBuilder highlighted;
    
	/**
	 * Letter pairs highlightMatch treats as interchangeable: c/v, o/u, h/g, d/t.
	 */
	private static String[] keyGroups={
		"cv","ou","hg","dt"
	};
	public static enum CandidateType
	{
		NO_CAND,DICT_EXACT,OOV_EXACT,DICT_EXTENSION,OOV_EXTENSION,ISYINMA,TIN,SYMBOL,TWP_EXACT,TWP_EXTENSION,MWP_EXACT,MWP_EXTENSION,SRM,PREDECT_EXACT,PREDECT_EXTENSION
	}
	/**
	 * Expects records such as "src,text,12,1" joined by '|'. A record without exactly four comma
	 * fields is skipped. The last field is a CandidateType ordinal, so 1 gives DICT_EXACT. A bad
	 * number or an ordinal past the enum stops parsing and returns the candidates gathered so far.
	 */
	public static List parseCandidates(String str)
	{
	    int i;
	    String s = str.trim();
	    String as[] = s.split("[|]");
		List elist = new ArrayList();
		try
		{				
		    for(i = 0; i < as.length; i++)
		    {
		        String s2 = as[i];
		        String as1[] = s2.split(",");
		        if(as1.length != 4)
		            continue;
		        String yinma = as1[0];
		        String text = as1[1];
		        int frequency = Integer.parseInt(as1[2]);
		        int typeNo = Integer.parseInt(as1[3]);
		        CandidateType type=CandidateType.values()[typeNo];
		        Candidate e = new Candidate(yinma, text, frequency,type);
		        elist.add(e);
		    }
		    
		    return elist;		
		}
		catch(Exception ex)
		{

		}
		return elist;
	}
	public Candidate(String source,String text, int mFreq,CandidateType type)
	{
		this.source=source;
		this.text=text;
		this.type=type;
		
	}
	public final String getSource()
	{
		return source;
	}
	public final String getText()
	{
		return text;
	}
	public final CandidateType getType()
	{
		return type;
	}
	/**
	 * Each '|' piece becomes an ISYINMA candidate whose source is the given code string.
	 */
	public static List parseYinmaList(String text,String yinma)
	{
		String[] sa=text.trim().split("[|]");
		List l=new ArrayList();
		for(int i=0;i<sa.length;i++)
		{
			Candidate e=new Candidate(yinma,sa[i],0,CandidateType.ISYINMA);
			l.add(e);
		}
		return l;
	}
	/**
	 * Renders the source, not the key; i is the next source position to show. For each key letter
	 * the scan copies unmatched source letters plainly until it finds an equal letter, copied
	 * plainly, or a same-group letter, copied in highColor with fuzzyMatch set. For example, key
	 * "cu" against source "vo" colors both letters. If a key letter never matches, the scan
	 * reaches the end and later key letters add nothing.
	 */
	public static void highlightMatch(String key,Candidate cand,int width,int highColor)
	{
		String s=key.trim().toLowerCase();
		String s2=cand.source.toLowerCase().trim().replace(":","");
		SpannableStringBuilder ssb=new SpannableStringBuilder();

		//高亮显示
		int i=0;
		for(int j=0;j<s.length();j++)
		{
			for(int k=i;k<s2.length();k++)
			{
				String key2=new StringBuilder(String.valueOf(s.charAt(j))).toString();
				String key4=new StringBuilder(String.valueOf(s2.charAt(k))).toString();

				if(key2.equals(key4))
				{
					ssb.append(key4);
					i++;
					break;
				}
				else if("cvouhgdt".contains(key2)&&"cvouhgdt".contains(key4)&&(
						((keyGroups[0].contains(key2) && keyGroups[0].contains(key4))
								||(keyGroups[1].contains(key2) && keyGroups[1].contains(key4))
								||(keyGroups[2].contains(key2) && keyGroups[2].contains(key4))
								||(keyGroups[3].contains(key2) && keyGroups[3].contains(key4)))
				))
				{
					ssb.append(key4);

					ForegroundColorSpan fcs = new ForegroundColorSpan(highColor);  
					ssb.setSpan(fcs, ssb.length()-1, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					i++;
					cand.fuzzyMatch=true;
					break;
				}
				else
				{
					ssb.append(key4);
				}
				i++;
			}
		}
		// Appends the source letters after the last match, uncolored.
		for(;i<s2.length();i++)
		{
			ssb.append(s2.charAt(i));
		}
		cand.highlighted=ssb;
        
	}
}
