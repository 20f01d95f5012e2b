/*
 * Holds one row of 13 string fields, read and written by index, each starting empty.
 */
package kr.co.prilevio.kiwoomherot.ScreenSubviews.Theme.InfoView;

public class TujajatodayList {
    public String[] field = new String[13];

    public TujajatodayList(){
        for(int i =0 ; i < 13 ; i ++)
            field[i] = "";
    }

    public TujajatodayList(String[] iField){
        // Copies the first 13 entries, so iField must have at least 13.
        for(int i =0 ; i < 13 ; i ++)
            field[i] = iField[i];
    }

    public String getData(int i)
    {
        return field[i];
    }

    public void setData(String s , int i)
    {
        field[i] = s;
    }
}
