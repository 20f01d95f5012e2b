/*
 * Reads an INI-style text stream into a map from section name to key/value map, kept in
 * mParsingData for later lookups. doParsing must run before the getters. It delegates to
 * mainParser, which walks the stream line by line, and sets the map to null when reading fails. A
 * bracketed header starts a section that runs until a blank line, and lineParser splits each entry
 * at its first separator. A line starting with "<" is stored on its own under the "CRC" section.
 * getValue tolerates a missing section or a failed parse, but getFirstKeyMapData and
 * getFirstKeySize expect the section to exist.
 */
package com.telsarix.v3mobileplus.interfaces.installer;

import com.cyvinix.const_;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class INIFileParser {
    private final boolean DEBUG = false;
    private final String TAG = const_.S1(164);

    /**
     * A later section with the same name replaces the earlier one's whole map.
     */
    private Map<String, Map<String,String>> mParsingData = null;

    // Splits a line at the first separator into key and value; returns null if the
    // separator is missing, at the start, or at the very end of the line.
    private ArrayList<String> lineParser(String allocText){
        ArrayList<String> keyValueList = new ArrayList<String>();
        keyValueList.clear();

        int index = allocText.indexOf(const_.S1(165));
        if(index <= 0 || index == allocText.length() - 1) return null;

        String subStr = allocText.substring(0, index);
        keyValueList.add( subStr);
        
        // The value keeps everything after the first separator, including later separators and
        // spaces; nothing is trimmed.
        subStr = allocText.substring(index + 1);
        keyValueList.add( subStr );
        return keyValueList;
    }

    private boolean mainParser(InputStream in)
    {
        final String separator = const_.S1(166);
        // A fresh map per call lets one parser be reused; earlier results are dropped.
        mParsingData = null;
        mParsingData = new HashMap<String, Map<String,String>>();
        mParsingData.clear();

        // A null stream leaves an empty map here, but doParsing then sets it to null.
        if(in == null) return false;

        InputStreamReader isr = new InputStreamReader(in);
        BufferedReader br = new BufferedReader(isr);

        String txtLine = null;

        try {
            txtLine = br.readLine();
            while(txtLine != null)
            {
            // "[section]" header followed by its entries up to the next blank line
            if(true == txtLine.startsWith("["))
            {
                Map<String,String> tmpMap = new HashMap<String,String>();
                tmpMap.clear();

                // A header with no "]" makes indexOf return -1, and substring then throws an
                // unchecked exception that is not caught here.
                String s =  txtLine.substring(1 , txtLine.indexOf("]"));
                txtLine = br.readLine();

                // Sections must be separated by blank lines: a header line reached before one is
                // read here as an ordinary entry.
                while(txtLine != null && txtLine.trim().length() > 0)
                {
                ArrayList<String> parserList = lineParser(txtLine);
                if(null != parserList)
                {
                    // The list always holds two items, so this runs once: index 0 is the key,
                    // ++idx makes 1 the value, and the loop increment ends it.
                    for(int idx = 0; idx < parserList.size(); idx++)
                    {
                        tmpMap.put(parserList.get(idx) , parserList.get(++idx));
                    }
                    parserList.clear();
                }

                txtLine = br.readLine();
                if(txtLine == null) break;
                }
                mParsingData.put(s, tmpMap);
            }

            // The section may have run to end of stream, so stop before the "<" check touches a
            // null line.
            if(txtLine == null) break;

            // "<key...value>" line is stored under the "CRC" section
            if(true == txtLine.startsWith("<"))
            {
                Map<String,String> tmpMap = new HashMap<String,String>();
                tmpMap.clear();

                    // Key is the text between "<" and the first separator, value the text after it
                    // up to the first ">". A line missing either marker makes substring throw.
                    tmpMap.put(
                            txtLine.substring( 1 , txtLine.indexOf(separator)),
                            txtLine.substring(txtLine.indexOf(separator) + 1, txtLine.indexOf(">") )
                    );

                    // Each "<" line replaces the whole CRC map, so only the last one survives.
                    mParsingData.put("CRC", tmpMap);
            }

                txtLine = br.readLine();
            }

            // Closing the reader also closes the stream the caller passed in.
            br.close();
            isr.close();

        }catch (IOException e) {
            return false;
        }

        return true;
    }

    public boolean doParsing(InputStream in)
    {
        boolean ret = mainParser(in);
    
        if(false == ret)
        mParsingData = null;

        return ret;
    }

    public int getFirstKeyMapData(ArrayList<String> arrList, String section)
    {
        // Throws NullPointerException if the section is absent or parsing failed. Keys are
        // appended in HashMap order and the return is always 0.
        Set<String> sset = mParsingData.get(section).keySet();
        for(String keyStr : sset){
            arrList.add(keyStr);
        }
        return 0;
    }
    
    public int getFirstKeySize(String section)
    {
       return mParsingData.get(section).size();
    }
    
    public Map<String,Map<String,String>> getParsingData()
    {
        // Returns the field itself, so changes made by the caller show up in later lookups.
        return mParsingData;
    }
    
    public String getValue(String section, String item)
    {   
        if( mParsingData == null || mParsingData.get(section) == null) return null;

        return mParsingData.get(section).get(item);
    }
}
