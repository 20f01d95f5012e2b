/*
 * A radio group of tab buttons with index-based lookup, index-based selection and a stored style
 * value. In every search, a null child ends the search as not found.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class LUITab extends RadioGroup {

	public LUITab(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int m_nStyle;

	public int getSelectedIndex()
	{
		int n = 0;
		
		// Only LUITabButton children are counted here: other children fail the cast and are
		// skipped. With children [button, divider, button], the second button is index 1.
		for(int i=0; i<getChildCount(); i++)
		{
			View v = getChildAt(i);
			
			if(v == null)
				return -1;
			
			try 
			{
				LUITabButton button = (LUITabButton)v;
				if(button.isChecked())
					return n;
				n++;
				
			} catch (Exception e) {
			}
		}
		
		return -1;
	}

	public int getStyle() {
		return m_nStyle;
	}

	public LUITabButton getTabButton(int _idx)
	{
		int n = 0;
		
		for(int i=0; i<getChildCount(); i++)
		{
			View v = getChildAt(i);
			
			if(v == null)
				return null;
			
			try 
			{
				// Here every child is counted up to the match, and the cast happens only there.
				// Indexes therefore count all children, unlike in getSelectedIndex and
				// selectButton.
				if(n == _idx){
					LUITabButton button = (LUITabButton)v;
					return button;
				}else n++;
			} catch (Exception e) {
			}
		}
		
		return null;
	}

	public boolean selectButton(int pNum)
	{
		int n = 0;
		
		for(int i=0; i<getChildCount(); i++)
		{
			View v = getChildAt(i);
			
			if(v == null)
				return false;
			
			try 
			{
				LUITabButton button = (LUITabButton)v;
				if(n == pNum){
					button.setChecked(true);
					button.toggle();
					return true;
				}else n++;
			} catch (Exception e) {
			}
		}
		
		return false;
	}
}
