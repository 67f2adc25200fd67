/*
 * Orders candidates first by a rank for each CandidateType, then puts exact matches before fuzzy
 * ones of the same rank. The ranks come from a string of hex digits, each a CandidateType ordinal.
 * A digit's position plus one is its rank, and a lower rank sorts first.
 */
package com.seldelin.ime;

import android.util.Log;

import java.util.Comparator;
import java.util.HashMap;

public final class CandidateComparator implements Comparator{
	private HashMap orderMap=null;
	/**
	 * With "218da4e39b5", the first digit is 2, so OOV_EXACT gets rank 1 and DICT_EXACT gets rank
	 * 2. A non-hex digit or an ordinal past the enum returns null. A repeated digit throws an
	 * Error, which the Exception handler does not catch.
	 */
	private static HashMap buildOrder(String order)
	{
		try
			{
			   HashMap o = new HashMap();
			    int i=0;
				while(i < order.length()){
					String key=""+order.charAt(i);
			        int p = Integer.parseInt(key, 16);
			        Candidate.CandidateType type=Candidate.CandidateType.values()[p];
			        if(o.containsKey(type))
			            throw new Error("duplicate settings");
			        o.put(type, ++i);
			        Log.d("#order "+type,(i-1)+"1");
			    }
			    return o;			
			}
			catch(Exception ex)
			{

			}
			return null;
	}
	/**
	 * Types absent from the map get 0.
	 */
	public final int getOrder(Candidate.CandidateType type)
	{
		if(orderMap.containsKey(type))
			return ((Integer)orderMap.get(type)).intValue();		
		return 0;
	}
	@Override
	public final int compare(Object obj, Object obj1) {
		Candidate cand1=(Candidate)obj;
		Candidate cand2=(Candidate)obj1;
        // Both types must be in the map, since a missing one yields null here; TIN, SYMBOL, SRM
        // and NO_CAND are not in the default order.
        int i = ((Integer)orderMap.get(cand1.type)).intValue();
        int j = ((Integer)orderMap.get(cand2.type)).intValue();

        int k = i >= j ? ((int) (i != j ? 1 : 0)) : ((int) (-1)) ;
        if(k == 0)
        {
            Boolean fm1=((Candidate) cand1).fuzzyMatch;
            Boolean fm2=((Candidate) cand2).fuzzyMatch;
            // Same rank: the non-fuzzy candidate sorts first.
            if(!fm1 && fm2)
            	return -1;
            else if(fm1==fm2)
                return 0;
            else
            	return 1;
        } else
        {
            return k;
        }
	}
	
	public CandidateComparator()
	{
		orderMap=CandidateComparator.buildOrder("218da4e39b5");
	}
}
