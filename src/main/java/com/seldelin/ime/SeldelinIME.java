/*
 * Wraps the native MenkImeShare engine. The constructor copies the bundled dictionary assets into
 * app storage, points the engine at that directory and creates the user-data folders before the
 * instance is used. getCandidates merges several native lookups with a code-based list, highlights
 * the results, folds in matches from a stored list and sorts them with the CandidateComparator.
 * Other methods map keys to symbols through MapHolder, back up and restore the user word file, and
 * pass words and imports to the engine.
 */
package com.seldelin.ime;

import android.content.Context;
import android.util.Log;

import com.seldelin.android.text.DictEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SeldelinIME {
	private String dataDir;
	private Context context;
	private List candidates = new ArrayList();
	private boolean fuzzyEqual=false;
	private int highlightColor;
	private CandidateComparator comparator;

	/**
	 * fuzzyEqual is kept here and controls mapSymbol, while fuzzyEqualSet goes only to the engine.
	 * The assets are copied before SetIMEDataPath, so the files already sit under SysData when the
	 * path is passed.
	 */
	public SeldelinIME(Context context,boolean fuzzyEqual,int fuzzyEqualSet,CandidateComparator comparator,int highlightColor)
	{
		this.context=context;
		this.setFuzzyEqual(fuzzyEqual);
		this.comparator=comparator;
		this.highlightColor=highlightColor;
		//获取数据文件路径
		dataDir = context.getFilesDir().getAbsolutePath();
		//拷贝资源文件到数据目录
		copyAsset("menkime10.wrdl");
		copyAsset("menkime10.twp");
		copyAsset("menkime10.mwp");
		
		
		Log.d("#tag",dataDir);
		//设置输入法数据路径
		SetIMEDataPath(dataDir);
		String dir=dataDir+"/UsrData/";
		// mkdir creates one level only, so UsrData is made before UsrData/backup.
		File file;
		file = new File(dir);
		if(!file.exists() || !file.isDirectory())
			file.mkdir();
		dir+="backup";
		file = new File(dir);
		if(!file.exists() || !file.isDirectory())
			file.mkdir();

		this.setFuzzyEqualFlag(fuzzyEqualSet);

	}

	
	public native int SetIMEDataPath(String dataPath);
	public native String GetCandsYM(String s);
	public native String GetCandsZC(String s, int n);
	public native String GetCandsTWP(String s, int n);
	public native String GetCandsMWP(String s, int n);
	public native String GetCandsOOV(String s, int n);
	public native String Predict(String s, int n);
	public native void saveOOV(String s);
	public native void GetOOVList(String s);
	public native void InputStreamAddWrd(String s0, String s1, int n);
	public native void setFuzzyEqualFlag(int flag);
	
	public native String IOSImport(String content);
	
	/**
	 * The key code is cast to char, keeping its low 16 bits, before symbol mapping.
	 */
	public final String convertChar(int primaryCode)
	{
		return mapSymbol(String.valueOf((char)primaryCode));
	}
	public final List getCandidates(String yinma)
	{
		// One-letter input from "eivnbdt" returns TIN candidates straight from letterHandlers,
		// unsorted.
		if (yinma.length() == 1 && "eivnbdt".contains(yinma))
		{
			List cands=new ArrayList();
			ArrayList tinlist=(ArrayList)letterHandlers.get(yinma);
			for(int i=0;i<tinlist.size();i++)
			{
				cands.add(new Candidate(yinma,((DictEntry)tinlist.get(i)).text,0,Candidate.CandidateType.TIN));
			}
			return cands;
		}
		
		List cands=new ArrayList();
		// Input containing '/' skips the four lookups and relies on the code list alone.
		if(!yinma.contains("/"))
		{
			cands.addAll(Candidate.parseCandidates(GetCandsZC(yinma,20)));
			cands.addAll(Candidate.parseCandidates(GetCandsTWP(yinma,20)));
			cands.addAll(Candidate.parseCandidates(GetCandsMWP(yinma,20)));
			cands.addAll(Candidate.parseCandidates(GetCandsOOV(yinma,20)));
		}
		//音码
		List cands2=Candidate.parseYinmaList(GetCandsYM(yinma),yinma);
		//加入cands
		if(cands.size()>0)
		{
			// A code candidate is appended only when no earlier candidate has the same text. If
			// the lookups gave nothing, all code candidates are taken as they are.
			for(int j=0;j<cands2.size();j++)
			{
				Candidate c2=(Candidate) cands2.get(j);
				int i=0;
				for(i=0;i<cands.size();i++)
				{	
					Candidate c0=(Candidate)cands.get(i);
					if(c2.text.equals(c0.text))
						break;
				}
				if(i==cands.size())
					cands.add(c2);
			}		
		}
		else
		{
			cands.addAll(cands2);
		}
		
		// Blank or whitespace-only texts are dropped before highlighting.
		Iterator iterator=cands.iterator();
		while(iterator.hasNext())
		{
			Candidate c=(Candidate)iterator.next();
			if(c.text.trim().length()==0)
				iterator.remove();
		}
		
		//处理高亮显示
		for(int i=0;i<cands.size();i++)
		{
			// This runs before the stored matches are merged, so candidates added from
			// matchCandidates keep their existing highlighted value.
			Candidate c=(Candidate) cands.get(i);
			Candidate.highlightMatch(yinma, c,15, highlightColor);
		}
		// A stored match with the same text replaces a candidate only when the match ranks lower:
		// PREDECT_EXACT (rank 4) replaces DICT_EXTENSION (rank 8) but not OOV_EXACT (rank 1). A
		// match with new text is appended.
		if(candidates!=null && candidates.size()>0)
		{
			List cs=matchCandidates(yinma);
			for(int j=0;j<cs.size();j++)
			{
				int i=0;
				for(i=0;i<cands.size();i++)
				{
					if(((Candidate) cs.get(j)).text.equals(((Candidate)cands.get(i)).text))
					{	
						//level高的才替换！
						int newLevel=comparator.getOrder(((Candidate) cs.get(j)).type);
						int oldLevel=comparator.getOrder(((Candidate)cands.get(i)).type);
						if(oldLevel>newLevel)
						{
							cands.set(i,(Candidate) cs.get(j));						
						}
						break;
					}
				}	
				if(i==cands.size())
					cands.add((Candidate) cs.get(j));
			}
		}
		
		Collections.sort(cands,comparator);
		return cands;
	}

	/**
	 * symbolMap is built on the first use of MapHolder; mapSymbol reads its values as Integer key
	 * codes.
	 */
	public static final class MapHolder {

        public static HashMap symbolMap;
        static {
        		new KeyCodeToSymbolMap();
                symbolMap = new SymbolToKeyCodeMap(); 
        }

}

	
	/**
	 * Builds two case-insensitive subsequence patterns: "abc" gives "a.*b.*" from all but the last
	 * letter and "a.*b.*c.*" from all letters. The part of each stored source after the first ':'
	 * must fully match one of them. The type is changed in place, and the prefix check runs
	 * second, so a source matching both ends as PREDECT_EXACT. One-letter input leaves the prefix
	 * pattern empty.
	 */
	private List matchCandidates(String input)
	{
		List cands=new ArrayList();
		
		//构造预测串2
		String re2="";
		String re1="";
		for(int i=0;i<input.length();i++)
		{			
			//前缀串1
			if(input.length()-1!=i)
				re1+=input.charAt(i)+".*";
			//后缀串2
			re2+=input.charAt(i)+".*";
		}
		Pattern r1=null;
		if(re1.length()!=0)
		{
			r1=Pattern.compile(re1,Pattern.CASE_INSENSITIVE);
		}
		Pattern r2=Pattern.compile(re2,Pattern.CASE_INSENSITIVE);
		for(int i=0;i<candidates.size();i++)
		{
			Candidate c1 = (Candidate) candidates.get(i);
			Boolean added=false;						
			//预测后缀串2
			String eng = c1.source.split(":")[1];
			Matcher m2=r2.matcher(eng);
			if(m2.matches() )
			{
				c1.type=Candidate.CandidateType.PREDECT_EXTENSION;
				added=true;
			}	
			//预测前缀串
			if(r1!=null)
			{
				Matcher m1=r1.matcher(eng);
				if(m1.matches() )
				{
					c1.type=Candidate.CandidateType.PREDECT_EXACT;
					added=true;
				}	
			}	
			if(added)
				cands.add(c1);		
		}	
		return cands;
	
	}
	public final void addWord(String mInput, String item, int k) {
		try {
			InputStreamAddWrd(mInput, item, k);
		} catch (Exception e) {
		}
	}

	public final void setFuzzyEqual(boolean fuzzyEqual) {
		this.fuzzyEqual = fuzzyEqual;
	}

	public final boolean isFuzzyEqual() {
		return fuzzyEqual;
	}

	/**
	 * Moves oov.dat to oov.dat.backup, deleting an older backup first. It returns true when there
	 * is no oov.dat, otherwise whether the rename worked.
	 */
	public final Boolean backupOov() {
		String path=dataDir+"/UsrData/oov.dat";
		String path1=dataDir+"/UsrData/oov.dat.backup";
		File old=new File(path);
		try
		{
			if(old.exists())
			{
				File oov=new File(path1);
				if(oov.exists())
					oov.delete();
				return old.renameTo(oov);
			}
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
	}

	/**
	 * With fuzzyEqual on, or for a key not in the map, the string comes back unchanged; otherwise
	 * it becomes the character of the mapped key code.
	 */
	public final String mapSymbol(String s)
	{
		return fuzzyEqual || !MapHolder.symbolMap.containsKey(s) ? s : String.valueOf((char)((Integer) MapHolder.symbolMap.get(s)).intValue());
	}
	

	/**
	 * A null from the native call also ends as null, since trim then throws and is caught.
	 */
	public final String importIOS(String fileName) {
			try {
					return IOSImport(fileName).trim();
			}catch(Exception ex)
			{
				return null;
			}
	}

	/**
	 * An existing file is left alone, so an asset is copied only when absent. On a read or write
	 * failure both streams are closed and the partial file is deleted, so a later run copies it
	 * again.
	 */
	private void copyAsset(String filename)
	{
		String dir=dataDir+"/SysData/";
		File file = new File(dir);
		if(!file.exists())
			file.mkdir();
		File outputfile=new File(dir+filename);
		if(outputfile.exists())
			return;
		 int byteread = 0;
		 byte[] buffer = new byte[1024]; 
		 InputStream in = null;
		 FileOutputStream out = null;
		try {
			in = context.getAssets().open(filename);
			out = new FileOutputStream(outputfile);
			while ((byteread = in.read(buffer)) != -1) {  
	                    out.write(buffer, 0, byteread);  
	         }  
	         out.flush();  
	         in.close();  
	         out.close();  
		} catch (IOException e) {
			e.printStackTrace();
			try { if (in != null) in.close(); } catch (IOException ignored) {}
			try { if (out != null) out.close(); } catch (IOException ignored) {}
			outputfile.delete();
		}  
         
 }	
	/**
	 * Reverse of backupOov: the backup replaces oov.dat, and the method returns true when there is
	 * no backup.
	 */
	public final boolean restoreOov() {
		String path0=dataDir+"/UsrData/oov.dat.backup";
		String path1=dataDir+"/UsrData/oov.dat";

		File oov=new File(path0);
		try
		{
			if(oov.exists())
			{
				File old=new File(path1);
				if(old.exists())
					old.delete();
				return oov.renameTo(old);
			}
			return true;
		}
		catch(Exception ex)
		{
			return false;
		}
	}
	private static HashMap letterHandlers;
	/**
	 * Loads the native library when the class initializes, before any native method can run.
	 */
	static
	{
		System.loadLibrary("MenkImeShare");
		letterHandlers=new LetterHandlerMap();						
	}


}
