/*
 * Shows a preset layout in miniature: a 6x6 grid of folder thumbnails under 3x3 rounded group
 * boxes, over a background frame, with the group that holds the preset's scroll position
 * highlighted. initWithContext builds every subview once from the frame size. SetPresetIndex
 * clears the cells, loads the preset into a settings object, fills each cell from it and recolours
 * the group boxes. dealloc clears the resources and then removes and releases the cells, the boxes
 * and the background, in that order.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.graphics.Color;

public class TTSUIVirtualSpacePresetView extends TTSUIFrameLayout {

	public TTSUIScreenSettingsInfo                         m_pScreenSettingsInfo;
	public TTSUIFolderEditSmallView                 m_pFolderEditSmallView[][];
	public	TTSUIRoundRectView m_pBgFrameView;
	public	TTSUIRoundRectView m_pGroupBox[][];
	
	public int						m_nBoxColorNormal;
	public int						m_nBoxColorActive;
	
	public TTSUIVirtualSpacePresetView (int x, int y, int w, int h) {
		super(x, y, w, h);
	}
	
	public TTSUIVirtualSpacePresetView (CGRect frame) {
		super(frame);
	}
	
	@Override
	public void initWithContext(Context context, CGRect frame) {
		super.initWithContext(context, frame);
		
		int x, y, k;
		int nRow, nCol;
		
		m_pFolderEditSmallView = new TTSUIFolderEditSmallView[6][6];
		m_pGroupBox = new TTSUIRoundRectView[3][3];
		
		m_pScreenSettingsInfo = null;		
		
		super.setBackgroundColor(Color.TRANSPARENT);

		m_nBoxColorNormal = Color.argb(0x7f, 0x1e, 0x28, 0x32);
		m_nBoxColorActive = Color.argb(0x7f, 0x6a, 0x7c, 0xff);
		
		
		// Cell size is one sixth of the frame, with 4px held back horizontally; for example, a
		// width of 604 gives w1 = 100 and space_x = (604 - 600) / 2 = 2.
		int w1 =  	(int)(m_rcFrame.size.width - 4) / 6;
		int h1 = 	(int)m_rcFrame.size.height / 6;
	
		int space_x = ((int)m_rcFrame.size.width - w1*6)/2;
		int space_y = ((int)m_rcFrame.size.height - h1*6)/2;
		
	
		// W is three thumbnail rects plus two 6px gaps and a 1px border on each side.
		int W = TTSUIFolderEditSmallView.GetRectWidth()*3 + 6 * 2 + 1*2;		//실제 크기도 고려해서 조절
		int H = TTSUIFolderEditSmallView.GetRectHeight()*3 + 6 * 2 + 1*2;
		
		int W_space  = (w1 - W) / 2;
		int H_space  = (h1 - H) / 2;
		
		// shrink the box until at least 5px of margin remains on each side
		while(W_space < 5){
			// Each pass takes 2px off the box, so the margin grows by 1px until it reaches 5.
			W = W - 1*2;
			W_space  = (w1 - W) / 2;
		}
		while(H_space < 5){
			H = H - 1*2;
			H_space  = (h1 - H) / 2;
		}
		
		int x_pos = space_x + W_space;
		int y_pos = space_y + H_space;
		
		// The background frame reaches 7px beyond the outer cell contents on every side: its width
		// is the grid minus both inner margins plus 14.
		m_pBgFrameView = new TTSUIRoundRectView(x_pos - 7, y_pos - 7, w1*6 - (W_space - 7)*2, 
				                                      h1*6 - (H_space - 7)*2);
		m_pBgFrameView.SetRadius(8.0f, 2.0f);
		m_pBgFrameView.SetColor(Color.argb(0x7f, 0x5a, 0x36, 0x48), -1);
		super.addSubview(m_pBgFrameView);

		// Group boxes start 5px above the cell content, and each one covers a 2x2 block of cells
		// with 5px of padding around it.
		y_pos -= 5;
		for(nRow=0;nRow<3;nRow++){
			x_pos = space_x + W_space - 5;
			for(nCol=0;nCol<3;nCol++){
				TTSUIRoundRectView pGroupBox = new TTSUIRoundRectView(x_pos, y_pos, w1*2 - W_space*2 + 5*2, h1*2 - H_space*2 + 5*2);
				pGroupBox.SetRadius(8.0f, 0);
				pGroupBox.SetColor(m_nBoxColorNormal, 0);
				super.addSubview(pGroupBox);
				m_pGroupBox[nRow][nCol] = pGroupBox;
				x_pos+=w1*2;
			}			
			y_pos+=h1*2;
		}
		
		// Folder IDs run 0 to 35 in row-major order, so the cell at row r, column c gets 6r + c.
		k=0;
		y = space_y + H_space;
		for(nRow=0;nRow<6;nRow++){
			x = space_x + W_space;
			for(nCol=0;nCol<6;nCol++){
				m_pFolderEditSmallView[nRow][nCol] = new TTSUIFolderEditSmallView(x, y, w1 - W_space*2, h1 - H_space*2);
				m_pFolderEditSmallView[nRow][nCol].SetFolderID(k++);
				super.addSubview(m_pFolderEditSmallView[nRow][nCol]);
				x+=w1;
			}
			y+=h1;
		}
	}
	
	@Override
	public void dealloc() {
		int i, j;
		
		// Cell resources are cleared while the cells are still attached, before the loops below
		// remove them.
		this.ClearResource();
		
		if(m_pScreenSettingsInfo != null){
			m_pScreenSettingsInfo = null;
		}
		
		for(i=0;i<6;i++){
			for( j=0;j<6;j++)
			{
				m_pFolderEditSmallView[i][j].removeFromSuperview();
				m_pFolderEditSmallView[i][j].release();
				m_pFolderEditSmallView[i][j] = null;
			}
		}
		
		for(i=0;i<3;i++)
		{
			for(j=0;j<3;j++)
			{
				m_pGroupBox[i][j].removeFromSuperview();
				m_pGroupBox[i][j].release();
				m_pGroupBox[i][j] = null;
			}
		}
		
		m_pBgFrameView.removeFromSuperview();
		m_pBgFrameView.release();
		m_pBgFrameView = null;
		
		super.dealloc();
	}
	
	public void ClearResource()
	{
		int j,k;
		for(j=0;j<6;j++) {
			for(k=0;k<6;k++)
				m_pFolderEditSmallView[j][k].ClearResource();
		}
	}
	
	public TTSUIScreenSettingsInfo GetScreenSettingsInfo()
	{
	  return m_pScreenSettingsInfo;
	}
	
	public int SetPresetIndex(int nIndex) 
	{
		int i,j;

		ClearResource();
		
		// A negative index leaves the cells cleared and returns 0 without loading anything.
		if(nIndex < 0) return 0; 

		TTSPresetInfo               strPresetInfo = TTSUIViewInfo.getPresetInfo(nIndex);
		
		// The settings object is created the first time it is needed and reused for later presets.
		if (m_pScreenSettingsInfo == null)
			m_pScreenSettingsInfo = new TTSUIScreenSettingsInfo();
		
		m_pScreenSettingsInfo.LoadPreset(strPresetInfo);
		
		for(i=0;i<6;i++){
			for( j=0;j<6;j++)
			{
				m_pFolderEditSmallView[i][j].InitView(m_pScreenSettingsInfo);
			}
		}
				
		CGPoint pt = m_pScreenSettingsInfo.GetScrollPos();		
		// Halving maps the scroll position onto the 3x3 boxes; for example, a position of (4, 2)
		// becomes (2, 1), which highlights row 1, column 2.
		pt.x /= 2.0f;
		pt.y /= 2.0f;
		for(i=0;i<3;i++)
		{
			for(j=0;j<3;j++)
			{
				if(j == (int)pt.x && i == (int)pt.y)
					m_pGroupBox[i][j].SetColor(m_nBoxColorActive, 0); 
				else
					m_pGroupBox[i][j].SetColor(m_nBoxColorNormal, 0); 
			}
		}
	
		

		
		return 0;
	}

}
