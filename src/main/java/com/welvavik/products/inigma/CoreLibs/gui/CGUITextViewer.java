/*
 * Renders a text string inside a GUI layer, either as one line (plain mode) or wrapped into
 * display lines, with an optional background, a two-pixel border, highlighted character ranges
 * called splits, and vertical scrolling driven by keys, arrow images, a scroll bar or touch drags.
 * Setters that change geometry call PrepareTextLayout, which clears the layout and rebuilds it:
 * hard breaks at newlines, width-based wrapping through SplitLine, optional orphan fixing, then
 * clip detection. The layout lives in four parallel arrays that Draw, GetTextRect, the split hit
 * test and the event handlers all read. Splits are ranges of offsets into the whole text;
 * SplitText sets them and any text change clears them.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsFont;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvBoolArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvColor;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrArray;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CGUITextViewer extends CGUILayerBase {
	
	protected C3gvStr				m_Str = new C3gvStr();
	protected TEXT_MODE	m_nMode = TEXT_MODE.PLAIN;
	protected C3gvColor				m_Color = new C3gvColor();
	protected C3gvColor				m_BGColor = new C3gvColor();
	protected C3gvColor				m_SplitColor = new C3gvColor();
	protected C3gvColor				m_SplitBGColor = new C3gvColor();
	protected C3gvColor				m_SplitSelectedColor = new C3gvColor();
	protected C3gvColor				m_SplitSelectedBGColor = new C3gvColor();
	protected C3gvColor				m_BorderColor = new C3gvColor();
    protected boolean		m_bBGColor = false;	
    protected boolean		m_bBorder = false;	

	protected CAbsFont	 			m_pFont = null;
	protected C3gvTextOrientation	m_nOrientation = C3gvTextOrientation.NONE; 
	protected int					m_nBorderMargin = 0;

	/**
	 * One entry per display line; m_BRs, m_StartIndexes and m_LengthIndexes are kept in step with
	 * it, index for index, by every layout step.
	 */
	protected C3gvStrArray			m_Strs = new C3gvStrArray();
	/**
	 * True when the line ends at a newline or is the last piece of a hard-broken line, false when
	 * the line is the tail left by width wrapping. Orphan fixing only pulls words into lines
	 * marked false.
	 */
	protected C3gvBoolArray			m_BRs = new C3gvBoolArray();
	/**
	 * Offset of each display line's first character within the whole text m_Str. Split ranges use
	 * these same offsets, which is how a line-relative column is turned into a text position.
	 */
	protected C3gvIntArray			m_StartIndexes = new C3gvIntArray();
	protected C3gvIntArray			m_LengthIndexes = new C3gvIntArray();
	/**
	 * Index of the first display line shown when the text is clipped. It ranges from 0 to
	 * m_Strs.Count() minus m_nMaxNumberOfVisibleLines.
	 */
	protected int					m_nLineOffset = 0;
	/**
	 * Character count at which the previous SplitLine call broke its line. The next call uses it
	 * as the first guess for its search. Reset does not clear it.
	 */
	protected int					m_nLastLineWidth = 0;
	/**
	 * Set by CheckClip when there are more lines than fit, or forced by PrepareTextLayout. While
	 * set, drawing, hit testing and sizing look only at the window of visible lines.
	 */
	protected boolean				m_bCliped = false;
	protected CGUIImage				m_pUp = null;
	protected CGUIImage				m_pDown = null;
	/**
	 * Rect height (less the border allowance) divided by the font height, computed in
	 * DoPrepareTextLayout.
	 */
	protected int					m_nMaxNumberOfVisibleLines = 0;	
	/**
	 * Pixel width a display line must stay under. Reset sets it to the rect width, and
	 * DoPrepareTextLayout narrows it for the border.
	 */
	protected int					m_nMaxwidth = 0;
	protected C3gvAlign				m_nWrappedTextAlignment = C3gvAlign.NOALIGN;
	
	protected C3gvPoint				m_FirstTouchPoint = new C3gvPoint();
	protected boolean				m_bTouchStatus = false;
	protected PAGING_MODE			m_PagingMode = PAGING_MODE.LINES;	
	/**
	 * Y of the last touch-down or of the last drag step consumed. Drag scrolling measures from it.
	 */
	protected int					m_nYBase = 0;
	protected int					m_nScrollBarWidthMargin = 0;	
	protected CGUIScrollBar			m_ScrollBar = new CGUIScrollBar(1500);
	

	/**
	 * When set, PrepareTextLayout skips the normal pass and always lays the text out as clipped.
	 */
	protected boolean		m_bForceCliped = false;

	/**
	 * Offsets of split starts in the whole text, paired with m_SplitLengths by index. The draw
	 * loops and SplitSelect stop early at the first split starting past the range they handle, so
	 * these must be ascending.
	 */
	C3gvIntArray			m_SplitStarters = null;
	C3gvIntArray			m_SplitLengths = null;
	boolean			m_bSplitColor = false;
	boolean			m_bSplitBGColor = false;
	boolean			m_bSplitUnderline = false;
	/**
	 * Index into m_SplitStarters of the highlighted split, or -1 for none.
	 */
	int				m_nSplitSelected = -1;


	/**
	 * Paints only when the layer is visible and a font is set. The background and border fill
	 * GetRect(), which includes the border padding. The text goes into GetTextRect(false). Plain
	 * mode draws the whole string once. The wrap modes draw each visible display line in its own
	 * strip one font height tall.
	 */
	public void Draw(CAbsGUI gui){
		if (m_bVisible){
			if (m_pFont != null){
				C3gvIntPtr nX = new C3gvIntPtr();
			    gui.GetStartPosition(nX);
			    // Nothing is painted unless the GUI reports a start position of 0.
			    if (nX.val == 0)
			    {
				    C3gvRect rect = new C3gvRect(GetRect());
				    if(m_bBGColor){					    		
				    	gui.DrawRect(rect,m_BGColor);
					}
				    // Two nested one-pixel outlines, the inner one inset by a pixel. They make the
				    // 2-pixel border that GetTextRect and DoPrepareTextLayout add to the margin.
				    if (m_bBorder){
				        gui.DrawLine(rect.TL(), rect.TR(), m_BorderColor);
				        gui.DrawLine(rect.TR(), rect.BR(), m_BorderColor);
				        gui.DrawLine(rect.BR(), rect.BL(), m_BorderColor);
				        gui.DrawLine(rect.BL(), rect.TL(), m_BorderColor);
				        C3gvRect r = new C3gvRect(rect);
				        r.m_nX++;
				        r.m_nY++;
				        r.m_nW-=2;
				        r.m_nH-=2;
				        gui.DrawLine(r.TL(), r.TR(), m_BorderColor);
				        gui.DrawLine(r.TR(), r.BR(), m_BorderColor);
				        gui.DrawLine(r.BR(), r.BL(), m_BorderColor);
				        gui.DrawLine(r.BL(), r.TL(), m_BorderColor);					    	
				    }				    
				    
				    // Each text run is drawn in three passes: split backgrounds first so the
				    // glyphs sit on top, then the glyphs, then underlines.
				    switch(m_nMode.val){
					default:
						{
							C3gvStr text = GetText();													    
							C3gvRect r = GetTextRect(false);
							DrawSplitBackground(gui, text, r, m_Alignment, m_SplitSelectedBGColor, m_SplitBGColor, m_pFont, m_nOrientation, 0, text.Length());
							DrawText(gui, text, r, m_Alignment, m_SplitSelectedColor, m_SplitColor, m_Color, m_pFont, m_nOrientation, 0, text.Length());
							DrawUnderlineText(gui, text, r, m_Alignment, m_SplitSelectedColor, m_SplitColor, m_Color, m_pFont, m_nOrientation, 0, text.Length());
						}
						break;
					case TEXT_MODE._WRAP_NO_ORPHANS:
					case TEXT_MODE._WRAP:
						{												    	    
							C3gvRect rect1 = new C3gvRect(GetTextRect(false));
							C3gvIntPtr fh = new C3gvIntPtr();
							C3gvAlign align = C3gvAlign.NOALIGN;
							m_pFont.GetFontHeight(fh);							
							int offset = 0;
							// The block height used for vertical placement counts only the lines
							// that will be drawn. For example, with a rect height of 100, a font
							// height of 20 and 3 lines, a middle alignment gives an offset of
							// (100-60)/2 = 20.
							int lines = m_Strs.Count();
							if (m_bCliped && lines>m_nMaxNumberOfVisibleLines)
								lines = m_nMaxNumberOfVisibleLines;
							// top row: no offset, middle row: centered block, bottom row: block at the bottom
							switch(m_nWrappedTextAlignment.val){
							case C3gvAlign._TOPLEFT:
								align = C3gvAlign.MIDDLELEFT;
								offset = 0;
								break;
							case C3gvAlign._TOPCENTER:
								align = C3gvAlign.MIDDLECENTER;
								offset = 0;
								break;
							case C3gvAlign._TOPRIGHT:
								align = C3gvAlign.MIDDLERIGHT;
								offset = 0;
								break;
							case C3gvAlign._MIDDLELEFT:
								align = C3gvAlign.MIDDLELEFT;
								offset = (rect1.Height()-(fh.val*lines))/2;
								break;
							case C3gvAlign._MIDDLECENTER:
								align = C3gvAlign.MIDDLECENTER;
								offset = (rect1.Height()-fh.val*lines)/2;
								break;
							case C3gvAlign._MIDDLERIGHT:
								align = C3gvAlign.MIDDLERIGHT;
								offset = (rect1.Height()-fh.val*lines)/2;
								break;
							case C3gvAlign._BOTTOMLEFT:
								align = C3gvAlign.MIDDLELEFT;
								offset = rect1.Height()-(fh.val*lines);
								break;
							case C3gvAlign._BOTTOMCENTER:
								align = C3gvAlign.MIDDLECENTER;
								offset = rect1.Height()-fh.val*lines;
								break;
							case C3gvAlign._BOTTOMRIGHT:
								align = C3gvAlign.MIDDLERIGHT;
								offset = rect1.Height()-fh.val*lines;
								break;
							default:
								break;
							}
							// Each line strip keeps the rect's x and width but is one font height
							// tall. Its horizontal alignment comes from the mapped MIDDLE* value,
							// so the wrapped alignment's column decides left, centre or right.
							C3gvRect r = new C3gvRect(rect1);
							r.m_nY+=offset;
							r.m_nH = fh.val;
							for(int i=0;i<m_Strs.Count();i++){	
								// Lines before m_nLineOffset are skipped, and when clipped so are
								// lines past the visible window. Only drawn lines advance r.m_nY,
								// so the first visible line lands at the top of the block.
								if ( i>=m_nLineOffset && (!m_bCliped || i < m_nLineOffset+m_nMaxNumberOfVisibleLines) )
								{
									C3gvStr str = m_Strs.StrValAt(i);																	    		    
									DrawSplitBackground(gui, str, r, align, m_SplitSelectedBGColor, m_SplitBGColor, m_pFont, m_nOrientation, m_StartIndexes.IntValAt(i), m_LengthIndexes.IntValAt(i));
									DrawText(gui, str, r, align, m_SplitSelectedColor, m_SplitColor, m_Color, m_pFont, m_nOrientation, m_StartIndexes.IntValAt(i), m_LengthIndexes.IntValAt(i));
									DrawUnderlineText(gui, str, r, align, m_SplitSelectedColor, m_SplitColor, m_Color, m_pFont, m_nOrientation, m_StartIndexes.IntValAt(i), m_LengthIndexes.IntValAt(i));
									r.m_nY+=fh.val;
								}
							}
							// The arrows are drawn whenever they exist; CheckArrowsVisability
							// decides through their visible flag whether they appear.
							if (null != m_pUp)
							{
								m_pUp.Draw(gui);
							}
							if (null != m_pDown)
							{
								m_pDown.Draw(gui);
							}

							if (m_bCliped && m_ScrollBar.GetActive()){
								m_ScrollBar.Draw(gui);
							}
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns the rect of the substring Str.Mid(nStart, nLength) as it appears when the whole Str
	 * is aligned in r. The whole string's width places the origin, and the prefix width then
	 * shifts x. For example, with r.x 10, r.w 100, a string width of 60 and a centre alignment,
	 * the origin is 10+20 = 30; a 12-pixel prefix moves the substring to x 42. The result is
	 * always one font height tall and as wide as the substring.
	 */
	protected C3gvRect CalcTextRect(C3gvStr Str,C3gvRect r,C3gvAlign Align,CAbsFont pFont,C3gvTextOrientation nOrientation,int nStart,int nLength){
		C3gvRect rect = new C3gvRect(r);
		C3gvIntPtr h = new C3gvIntPtr();
		pFont.GetFontHeight(h);
		C3gvIntPtr w = new C3gvIntPtr();
		pFont.GetStringWidth(Str,w);
		C3gvIntPtr ws = new C3gvIntPtr();
		pFont.GetStringWidth(Str.Left(nStart),ws);
		C3gvIntPtr wl = new C3gvIntPtr();
		pFont.GetStringWidth(Str.Mid(nStart, nLength), wl);
		switch(Align.val){
			case C3gvAlign._TOPLEFT:
				rect.m_nX = r.m_nX;		
				rect.m_nY = r.m_nY;		
				break;
			case C3gvAlign._TOPCENTER:
				rect.m_nX = r.m_nX + ((r.m_nW - w.val) / 2);	
				rect.m_nY = r.m_nY;		
				break;
			case C3gvAlign._TOPRIGHT:
				rect.m_nX = r.m_nX + r.m_nW - w.val;
				rect.m_nY = r.m_nY;
				break;
			case C3gvAlign._MIDDLELEFT:
				rect.m_nX = r.m_nX;
				rect.m_nY = r.m_nY + ((r.m_nH - h.val) / 2);	
				break;
			case C3gvAlign._MIDDLECENTER:
				rect.m_nX = r.m_nX + ((r.m_nW - w.val) / 2);
				rect.m_nY = r.m_nY + ((r.m_nH - h.val) / 2);	
				break;
			case C3gvAlign._MIDDLERIGHT:
				rect.m_nX = r.m_nX + r.m_nW - w.val;
				rect.m_nY = r.m_nY + ((r.m_nH - h.val) / 2);
				break;
			case C3gvAlign._BOTTOMLEFT:
				rect.m_nX = r.m_nX;
				rect.m_nY = r.m_nY + r.m_nH - h.val;	
				break;
			case C3gvAlign._BOTTOMCENTER:
				rect.m_nX = r.m_nX + ((r.m_nW - w.val) / 2);
				rect.m_nY = r.m_nY + r.m_nH - h.val;	
				break;
			case C3gvAlign._BOTTOMRIGHT:
				rect.m_nX = r.m_nX + r.m_nW - w.val;
				rect.m_nY = r.m_nY + r.m_nH - h.val;
				break;
			default:
				break;
		}
		// The width becomes that of the substring alone, and x moves past the text before nStart.
		rect.m_nW = wl.val;
		rect.m_nH = h.val;
		rect.m_nX+=ws.val;
		return rect;
	}

	/**
	 * Fills the part of each split that falls inside the text range [nStart, nStart+nLength).
	 * Offsets passed to CalcTextRect are made relative to the start of the display line the range
	 * belongs to. The selected split always gets its background; other splits get one only when
	 * m_bSplitBGColor is set.
	 */
	protected void DrawSplitBackground(CAbsGUI gui,C3gvStr Str,C3gvRect r,C3gvAlign Align,C3gvColor splitselcolor,C3gvColor splitcolor,CAbsFont pFont,C3gvTextOrientation nOrientation,int nStart,int nLength){
		if(m_SplitStarters==null || m_SplitStarters.Count() == 0)
			return;
		// Walks display lines up to the one starting at the range's end, and clamps [from, to) to
		// the part of the range that lies in each line.
		for(int i=0;i<m_StartIndexes.Count() && (nStart+nLength>=m_StartIndexes.IntValAt(i));i++){
			if (nStart < m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i)){
				int from = m_StartIndexes.IntValAt(i);
				if(from<nStart)
					from = nStart;
				int to = nStart + nLength;
				if(to>m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i))
					to = m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i);
				for(int s=0;s<m_SplitStarters.Count();s++){
					// Splits are ascending, so once a split starts beyond the clamped end no later
					// split can overlap, and the method returns.
					if(to<m_SplitStarters.IntValAt(s))
						return;
					if(from<m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s)){
						int sfrom = m_SplitStarters.IntValAt(s);
						if(sfrom<from)
							sfrom = from;
						int sto = to;
						if(sto>m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s))
							sto =  m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s);
						if(sfrom>=sto)
							continue;
						// For example, a line starting at text offset 40 with a split covering
						// 43..47 gives a substring rect at line offset 3 with length 4.
						C3gvRect rect = CalcTextRect(Str,r,Align,pFont,nOrientation,sfrom-m_StartIndexes.IntValAt(i),sto-sfrom); 
						if(s==m_nSplitSelected)
							gui.DrawRect(rect,splitselcolor);
						else if(m_bSplitBGColor)
							gui.DrawRect(rect,splitcolor);
					}
				}
			}										
		}
	
	}

	/**
	 * Same range walk as DrawSplitBackground, but draws a line along the bottom edge of each split
	 * piece. It runs only when splits exist and underlining was requested in SplitText. The
	 * selected split uses the selected colour; others use the split colour if m_bSplitColor is
	 * set, else the normal text colour.
	 */
	protected void DrawUnderlineText(CAbsGUI gui,C3gvStr Str,C3gvRect r,C3gvAlign Align,C3gvColor splitselcolor,C3gvColor splitcolor,C3gvColor color,CAbsFont font,C3gvTextOrientation orientation,int nStart,int nLength){
		if(m_SplitStarters==null || m_SplitStarters.Count() == 0 || !m_bSplitUnderline)
			return;
		for(int i=0;i<m_StartIndexes.Count() && (nStart+nLength>=m_StartIndexes.IntValAt(i));i++){
			if (nStart < m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i)){
				int from = m_StartIndexes.IntValAt(i);
				if(from<nStart)
					from = nStart;
				int to = nStart + nLength;
				if(to > m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i))
					to = m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i);
				for(int s=0;s<m_SplitStarters.Count();s++){
					if(to<m_SplitStarters.IntValAt(s))
						return;
					if(from<m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s)){
						int sfrom = m_SplitStarters.IntValAt(s);
						if(sfrom<from)
							sfrom = from;
						int sto = to;
						if(sto>m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s))
							sto =  m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s);
						if(sfrom<sto){
							C3gvRect rect = CalcTextRect(Str,r,Align,font,orientation,sfrom-m_StartIndexes.IntValAt(i),sto-sfrom); 
							C3gvPoint sp = new C3gvPoint(); 
							C3gvPoint ep = new C3gvPoint(); 
							sp.m_nX = rect.m_nX;
							ep.m_nX = sp.m_nX+rect.m_nW;
							// The underline sits at rect.m_nY + rect.m_nH, the bottom of the
							// one-font-height strip.
							ep.m_nY = sp.m_nY = rect.m_nY+rect.m_nH;
							gui.DrawLine(sp, ep, s==m_nSplitSelected?splitselcolor:(m_bSplitColor?splitcolor:color));
						}
					}
				}
			}								
		}		
	}

	/**
	 * Draws Str with split pieces in their own colours and the rest in the normal colour. Each
	 * split piece is drawn on its own and its line-relative start and length are recorded. The
	 * overload below then draws the gaps between the recorded pieces, so no character is drawn
	 * twice.
	 */
	protected void DrawText(CAbsGUI gui,C3gvStr Str,C3gvRect r,C3gvAlign Align,C3gvColor splitselcolor,C3gvColor splitcolor,C3gvColor color,CAbsFont pFont,C3gvTextOrientation nOrientation,int nStart,int nLength){
		// The rect of the whole string. Because its width equals the string width, passing it back
		// into CalcTextRect puts a substring at rect.x plus the prefix width for any alignment.
		C3gvRect rect = CalcTextRect(Str,r,Align,pFont,nOrientation,0,Str.Length()); 		
		if(m_SplitStarters==null || m_SplitStarters.Count() == 0)
			gui.DrawText(Str,rect,Align,color,pFont,nOrientation);
		else{
			C3gvIntArray starts = new C3gvIntArray();
			C3gvIntArray lengths = new C3gvIntArray();
			for(int i=0;i<m_StartIndexes.Count();i++){
				// Both early exits still call the gap-drawing overload, so the plain text is
				// finished before returning.
				if(nStart+nLength<m_StartIndexes.IntValAt(i)){
					DrawText(gui, Str, rect, Align, color, pFont, nOrientation, starts, lengths);
					return;
				}
				if(nStart<m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i)){
					int from = m_StartIndexes.IntValAt(i);
					if(from<nStart)
						from = nStart;
					int to = nStart + nLength;
					if(to > m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i))
						to = m_StartIndexes.IntValAt(i)+m_LengthIndexes.IntValAt(i);
					if(m_SplitStarters==null || m_SplitStarters.Count() == 0)
						continue;
					for(int s=0;s<m_SplitStarters.Count();s++){
						if(to<m_SplitStarters.IntValAt(s)){
							DrawText(gui, Str, rect, Align, color, pFont, nOrientation, starts, lengths);
							return;
						}
						if(from<m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s)){
							int sfrom = m_SplitStarters.IntValAt(s);
							if(sfrom<from)
								sfrom = from;
							int sto = to;
							if(sto>m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s))
								sto =  m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s);
							if(sfrom<sto){
								int tstart = sfrom-m_StartIndexes.IntValAt(i);
								int tlength = sto-sfrom;
								// Pieces are recorded in ascending order. The overload relies on
								// this order to walk the gaps left to right.
								C3gvRect rrect = CalcTextRect(Str,rect,Align,pFont,nOrientation,tstart,tlength); 
								C3gvStr str = Str.Mid(tstart, tlength);
								starts.Add(tstart);
								lengths.Add(tlength);
								gui.DrawText(str, rrect, Align, s==m_nSplitSelected?splitselcolor:(m_bSplitColor?splitcolor:color), pFont, nOrientation);
							}
						}
					}
				}
			}
			// Reached when the lines and splits run out without an early exit.
			DrawText(gui, Str, rect, Align, color, pFont, nOrientation, starts, lengths);
		}
	}

	/**
	 * Draws the unsplit parts of Str in the normal colour, given ascending, non-overlapping split
	 * pieces as line-relative starts and lengths. For example, for "hello world" with a piece at 6
	 * of length 5, it draws "hello " from 0 with length 6, then an empty tail from 11.
	 */
	protected void DrawText(CAbsGUI gui,C3gvStr Str,C3gvRect rect,C3gvAlign Align,C3gvColor color,CAbsFont pFont,C3gvTextOrientation nOrientation,C3gvIntArray starts,C3gvIntArray lengths){
		if(starts.Count() == 0)
			gui.DrawText(Str,rect,Align,color,pFont,nOrientation);
		else{
			int from = 0;
			for(int i=0;i<starts.Count();i++){
				int s = starts.IntValAt(i);
				int l = lengths.IntValAt(i);
				int len = s-from;
				// The gap runs from the end of the previous piece to the start of this one.
				C3gvRect rrect = CalcTextRect(Str,rect,Align,pFont,nOrientation,from,len); 
				C3gvStr str = Str.Mid(from, len);
				from = s+l;
				gui.DrawText(str, rrect, Align, color, pFont, nOrientation);
			}
			// The tail after the last piece.
			int len = Str.Length()-from;
			C3gvRect rrect = CalcTextRect(Str,rect,Align,pFont,nOrientation,from,len); 
			C3gvStr str = Str.Mid(from, len);
			gui.DrawText(str, rrect, Align, color, pFont, nOrientation);
		}
	}

	/**
	 * Loads the string from the resource manager and resolves its control sequences before handing
	 * it to SetText, which copies it.
	 */
	public void SetText(StringResources nStrRes){
		C3gvStr str = CAbsResourcesData.GetResourceManager().GetString(nStrRes);
		if(str!=null)
			str.ResolveControls();
		SetText(str);
	}
	/**
	 * Stores a copy of str with its control sequences resolved, then rebuilds the layout through
	 * DoSetText.
	 */
	public void SetText(C3gvStr str){
		final C3gvStr s = new C3gvStr(str); 
		if(s!=null)
			s.ResolveControls();
		DoSetText(s);
	}

	/**
	 * Replacing the text clears every split, so callers must call SplitText again after any
	 * SetText. With null, the current text is emptied instead.
	 */
	void DoSetText(C3gvStr str){
		if(str!=null)
			m_Str = str;
		else
			m_Str.DeleteAll();
		// The split arrays are the objects passed to SplitText, so clearing them here also empties
		// the caller's arrays.
		if(m_SplitStarters != null)
			m_SplitStarters.DeleteAll();
		if(m_SplitLengths != null)
			m_SplitLengths.DeleteAll();
		m_bSplitColor = false;
		m_bSplitBGColor = false;
		m_bSplitUnderline = false;
		m_nSplitSelected = -1;
		PrepareTextLayout();
	}

	/**
	 * Keeps the passed arrays by reference; later changes made through them show up in drawing and
	 * hit testing. Starters are offsets into the whole text, in ascending order, and lengths must
	 * have at least as many entries as starters. Any previous selection is cleared.
	 */
	public void SplitText(C3gvIntArray starters,C3gvIntArray lengths,boolean splitcolor,boolean splitbgcolor,boolean splitunderline){
		if(starters!=null)
			m_SplitStarters = starters;
		else
			m_SplitStarters = null;
		if(lengths!=null)
			m_SplitLengths = lengths;
		else
			m_SplitLengths = null;
		m_bSplitColor = splitcolor;
		m_bSplitBGColor = splitbgcolor;
		m_bSplitUnderline = splitunderline;
		m_nSplitSelected = -1;
	}

	/**
	 * The value is stored as given; -1 means no selection.
	 */
	public void SelectSplit(int selectedsplit){
		m_nSplitSelected = selectedsplit;
	}

	public C3gvStr GetText(){
		return m_Str;
	}

	public void SetColor(C3gvColor color){
		m_Color = color;
	}
	public C3gvColor GetColor(){
		return m_Color;
	}

	public void SetSplitColors(C3gvColor splitcolor,C3gvColor splitbgcolor){
		m_SplitColor = splitcolor;
		m_SplitBGColor = splitbgcolor;
	}
	public void SetSelectedSplitColors(C3gvColor splitselcolor,C3gvColor splitselbgcolor){
		m_SplitSelectedColor = splitselcolor;
		m_SplitSelectedBGColor = splitselbgcolor;
	}
	public void SetBGColor(C3gvColor color,boolean bgcolor){
		m_BGColor = color;
		m_bBGColor = bgcolor;
	}

	/**
	 * The margin changes the space available for wrapping, so the layout is rebuilt.
	 */
	public void SetBorder(C3gvColor color,int margin,boolean border){
		m_BorderColor = color;
		m_nBorderMargin = margin;
		m_bBorder = border;
		PrepareTextLayout();
	}
	public void SetFont(CAbsFont pFont){
		m_pFont = pFont;
		PrepareTextLayout();
	}

	public CAbsFont GetFont(){
		return m_pFont;
	}
	public void SetOrientation(final C3gvTextOrientation nOrientation){
		m_nOrientation = nOrientation;
		PrepareTextLayout();
	}
	public void SetMode(final TEXT_MODE nMode)
	{
		m_nMode = nMode;
		PrepareTextLayout();
	}

	/**
	 * Replaces both arrow images, creating each one only when its resource is not
	 * ImageResources.NONE. Both images share ArrowsRect and are aligned within it, and they start
	 * hidden until CheckArrowsVisability shows them. Key scrolling and arrow taps that depend on
	 * arrows need both of them present.
	 */
	public void SetScrollArrows( 
		ImageResources nUpArrowRes, 
		ImageResources nDownArrowRes, 
		C3gvAlign UpArrowAlign, 
		C3gvAlign DownArrowAlign, 
		final C3gvRect ArrowsRect )
	{
		m_pUp = null;
		m_pDown = null;

		if (nUpArrowRes != ImageResources.NONE)
		{
			m_pUp = new CGUIImage(nUpArrowRes);
			m_pUp.SetVisible(false);
			m_pUp.SetRect(ArrowsRect);
			m_pUp.SetAlignment(UpArrowAlign);
		}

		if (nDownArrowRes != ImageResources.NONE)
		{
			m_pDown = new CGUIImage(nDownArrowRes);
			m_pDown.SetVisible(false);
			m_pDown.SetRect(ArrowsRect);
			m_pDown.SetAlignment(DownArrowAlign);
		}
		PrepareTextLayout();
	}

	/**
	 * A rect with positive width and height lets PrepareTextLayout run its second, clipped pass; a
	 * positive width alone already allows key scrolling. The layout is rebuilt so the new rect
	 * takes effect.
	 */
	public void SetScrollBar( final C3gvRect rect, C3gvColor color, int widthmargin )
	{
		m_ScrollBar.SetRect(rect);
		m_ScrollBar.SetColor(color);
		m_nScrollBarWidthMargin = widthmargin;
		PrepareTextLayout();
	}

	public boolean IsScrolledOrCliped(){
		return m_bCliped;
	}
	/**
	 * When a border is on, the returned rect includes the border margin and the two border pixels.
	 */
	public C3gvRect GetRect(){
		return GetTextRect(m_bBorder);
	}
    public void SetRect(final C3gvRect rect)
	{
		super.SetRect(rect);
		PrepareTextLayout();
	}
    public void SetAlignment(final C3gvAlign nAlignment)
	{
		super.SetAlignment(nAlignment);
	}
	/**
	 * Draw reads this value each time it paints, so no layout rebuild is needed.
	 */
	public void SetWrappedTextAlignment(final C3gvAlign nWrappedAlignment)
	{
		m_nWrappedTextAlignment = nWrappedAlignment;
	}

	/**
	 * Up and down keys first move the split selection when splits exist, and otherwise scroll the
	 * lines. Scrolling needs clipped text plus either both arrows or a scroll bar with positive
	 * width. It returns USER_SELECT, USER_SCROLL or NULL_EVENT; an inactive viewer always gets
	 * NULL_EVENT.
	 */
	public CAbsEvents HandleEvent(final CAbsEvents nEvent)
	{
		if (!m_bActive)
		{
			return CAbsEvents.NULL_EVENT;
		}

		switch (nEvent.val)
		{
		case CAbsEvents._CORE_KEYDOWN_UP:
			if (m_SplitStarters!=null && m_SplitStarters.Count()>0){
				// From no selection, Count is used so the first decrement lands on the last split.
				// Splits of zero length are skipped, and stepping before the first split clears
				// the selection. With splits present, the up key therefore always ends in
				// USER_SELECT and never scrolls.
				if (m_nSplitSelected<0 && m_SplitStarters.Count()>0 )
					m_nSplitSelected = m_SplitStarters.Count();
				while(m_nSplitSelected>=0){
					m_nSplitSelected--;
					if (m_nSplitSelected<0)
						return CAbsEvents.USER_SELECT;
					if (m_SplitLengths.IntValAt(m_nSplitSelected)>0)
						return CAbsEvents.USER_SELECT;					
				}
			}
			
			// In PAGES mode the view moves by one less than a page, so one line stays on screen.
			// For example, with 5 visible lines and an offset of 3, the offset becomes -1, which
			// is clamped to 0. In NONE mode the offset stays put but USER_SCROLL is still
			// returned.
			if (m_bCliped && ( (m_pUp!=null && m_pDown!=null) || m_ScrollBar.GetRect().Width()>0 ) && m_nLineOffset>0){
				switch (m_PagingMode.val){
				case PAGING_MODE._LINES:
					m_nLineOffset--;
					break;
				case PAGING_MODE._PAGES:
					m_nLineOffset-=(m_nMaxNumberOfVisibleLines-1);
					if (m_nLineOffset < 0)
						m_nLineOffset = 0;
					break;
				default:
					break;
				}
				CheckArrowsVisability();
				return CAbsEvents.USER_SCROLL;
			}
			break;
		case CAbsEvents._CORE_KEYDOWN_DOWN:
			if (m_SplitStarters!=null && m_SplitStarters.Count()>0){
				// Moves to the next split with a non-zero length. Stepping past the last split
				// clears the selection. Only a selection already at or past Count lets the key
				// fall through to scrolling.
				while(m_nSplitSelected<m_SplitStarters.Count()){
					m_nSplitSelected++;
					if (m_nSplitSelected>=m_SplitStarters.Count()){
						m_nSplitSelected = -1;
						return CAbsEvents.USER_SELECT;
					}
					if (m_SplitLengths.IntValAt(m_nSplitSelected)>0)
						return CAbsEvents.USER_SELECT;					
				}
			}
			// The last valid offset is Count minus the visible lines. For example, 12 lines with 5
			// visible gives 7, so a page step from 5 (to 9) is clamped to 7.
			if (m_bCliped && ( (m_pUp!=null && m_pDown!=null) || m_ScrollBar.GetRect().Width()>0 ) && m_nLineOffset < (m_Strs.Count()-m_nMaxNumberOfVisibleLines) )
			{
				switch (m_PagingMode.val){
				case PAGING_MODE._LINES:
					m_nLineOffset++;
					break;
				case PAGING_MODE._PAGES:
					m_nLineOffset+=(m_nMaxNumberOfVisibleLines-1);
					if (m_nLineOffset > (m_Strs.Count()-m_nMaxNumberOfVisibleLines))
						m_nLineOffset = m_Strs.Count()-m_nMaxNumberOfVisibleLines;
					break;
				default:
					break;
				}
				CheckArrowsVisability();
				return CAbsEvents.USER_SCROLL;
			}
			break;
		default:
			break;
		}
		return CAbsEvents.NULL_EVENT;
	}

    /**
     * Handles three kinds of touch. A release or hold on an arrow scrolls one line. A press
     * records the drag anchor and runs the split hit test. A drag scrolls by lines.
     */
    public CAbsEvents HandleTouchEvent(CAbsEvents nEvent,int x,int y)
	{
		if (!m_bActive)
		{
			return CAbsEvents.NULL_EVENT;
		}
		else{
			if ( nEvent==CAbsEvents.CORE_MOUSE_LEFTB_UP || nEvent==CAbsEvents.CORE_MOUSE_LEFTB_HELD )
			{
				// Arrow taps only work when both arrow images exist. The offset limits are tested
				// before the hit test, so an arrow at its limit ignores taps.
				if ( m_pUp!=null && m_pDown!=null) 
				{
					if (m_nLineOffset > 0  && m_pUp.GetRect().IsInRect( new C3gvPoint( x , y) ) )
					{
						if (m_nLineOffset > 0)
						{
							m_nLineOffset--;
							CheckArrowsVisability();
							CAbsGeneralData.FeedbackTouch();
						}
						return CAbsEvents.USER_SCROLL;
					}
					else if (m_nLineOffset < (m_Strs.Count()-m_nMaxNumberOfVisibleLines) && m_pDown.GetRect().IsInRect( new C3gvPoint( x , y) ) )
					{
						if (m_nLineOffset < (m_Strs.Count()-m_nMaxNumberOfVisibleLines))
						{
							m_nLineOffset++;
							CheckArrowsVisability();
							CAbsGeneralData.FeedbackTouch();
						}
						return CAbsEvents.USER_SCROLL;
					}
				}					
			}
			else if(nEvent==CAbsEvents.CORE_MOUSE_LEFTB_DOWN){
				// Starts a new drag reference so CORE_MOUSE_DRAG measures from the press point.
				m_nYBase = y;
				if (m_bCliped)
					m_ScrollBar.Show();
				// With splits present, a press always returns USER_SELECT: either a hit split
				// becomes selected, or the selection is cleared.
				if (m_SplitStarters!=null && m_SplitStarters.Count()>0){
					C3gvIntPtr fh = new C3gvIntPtr();
					m_pFont.GetFontHeight(fh);
					C3gvRect rect = GetTextRect(false);
					// The hit area is the text rect grown by half a font height on every side, so
					// taps just outside the text still count.
					int delta = fh.val/2;
					rect.m_nY -= delta;
					rect.m_nX -= delta;
					rect.m_nH += delta*2;
					rect.m_nW += delta*2;
					if(rect.IsInRect( new C3gvPoint( x , y) ) )
					{
						// The delta added to the grown rect is taken off again, so the row is
						// measured from the real text top. For example, with a font height of 20,
						// a text top of 100 and y 145, the row is offset+2. Java division
						// truncates toward zero, so a tap at y 95 still maps to row offset+0.
						int line = m_nLineOffset+((y-rect.m_nY-delta)/fh.val);
						int column = x-rect.m_nX-delta;
						CAbsEvents event = SplitSelect(line, column);
						if(event!=CAbsEvents.NULL_EVENT)
							return event;
						else{
							// Neighbouring rows are tried when the computed row misses, to allow
							// for imprecise taps.
							event = SplitSelect(line-1, column);
							if(event!=CAbsEvents.NULL_EVENT)
								return event;
							else{
								event = SplitSelect(line+1, column);
								if(event!=CAbsEvents.NULL_EVENT)
									return event;
							}
						}
					}
					m_nSplitSelected = -1;
					return CAbsEvents.USER_SELECT;
				}
			}
			else if( nEvent == CAbsEvents.CORE_MOUSE_DRAG )
			{
				// Drag distance is turned into whole-line steps. Dragging up (negative delta)
				// advances m_nLineOffset, and dragging down moves it back. m_nYBase moves by one
				// step per line, so the unused remainder carries over to the next drag event.
				C3gvIntPtr fh = new C3gvIntPtr();
				m_pFont.GetFontHeight(fh);
				int delta = y-m_nYBase;
				// long drags scroll in smaller steps
				for(int i=4;i>0;i--)
					if(delta>(fh.val<<i) || delta<-(fh.val<<i)){
						// For example, a font height of 20 and a drag of 100 pixels first exceed
						// 20<<2 = 80, so the step becomes 20>>3 = 2 pixels per line.
						fh.val>>=(i+1);
						break;
					}
					C3gvRect rect = GetTextRect(false);
					// Scrolling only happens while the finger is inside the text rect and the
					// offset has room to move.
					if(delta<=-fh.val && m_nLineOffset <(m_Strs.Count()-m_nMaxNumberOfVisibleLines) && rect.IsInRect( new C3gvPoint( x , y) ) )
					{
						while(delta<=-fh.val && m_nLineOffset < (m_Strs.Count()-m_nMaxNumberOfVisibleLines) ){
							m_nYBase -= fh.val;
							m_nLineOffset++;
							delta = y-m_nYBase;
						}
						CheckArrowsVisability();
						return CAbsEvents.USER_SCROLL;
					}
					else if(delta>=fh.val && m_nLineOffset>0 && rect.IsInRect( new C3gvPoint( x , y) ) )
					{
						while(delta>=fh.val && m_nLineOffset>0 ){
							m_nYBase += fh.val;
							m_nLineOffset--;
							delta = y-m_nYBase;
						}
						CheckArrowsVisability();
						return CAbsEvents.USER_SCROLL;
					}
			}
		}
		return CAbsEvents.NULL_EVENT;
	}

	/**
	 * The column is the first prefix wider than x, and column 0 or a column past the end counts as
	 * no hit. pos is one past the tapped character in text offsets. A split is hit when pos lies
	 * after its start and up to its end included, and the splits must be ascending by start.
	 */
	CAbsEvents SplitSelect(int line,int x){
		// Accepts only rows that are currently drawn: at or after m_nLineOffset, within m_Strs,
		// and inside the visible window when clipped.
		if(line>=m_nLineOffset && line < m_Strs.Count() && (!m_bCliped || line < m_nLineOffset+m_nMaxNumberOfVisibleLines)){
			C3gvStr str = m_Strs.StrValAt(line);
			C3gvIntPtr len = new C3gvIntPtr();
			int column = 0;
			for(column=0;column<str.Length();column++){
				C3gvStr s = str.Left(column);
				m_pFont.GetStringWidth(s, len);
				if(x<len.val)
				   break;
			}
			if(column>0 && column<str.Length()){
				// For example, a row starting at text offset 20 tapped at column 3 gives pos 23. A
				// split starting at 21 with length 2 is hit because 23 is above 21 and not past
				// 23.
				int pos = m_StartIndexes.IntValAt(line)+column;
				for(int s=0;s<m_SplitStarters.Count();s++){										
					if(pos<=m_SplitStarters.IntValAt(s))
						break;
					if(pos<=m_SplitStarters.IntValAt(s)+m_SplitLengths.IntValAt(s)){
						m_nSplitSelected = s;
						return CAbsEvents.USER_SELECT;
					}
				}
			}
		}
		return CAbsEvents.NULL_EVENT;
	}

	public int GetSelectedSplit(){
		return m_nSplitSelected;
	}

	
	/**
	 * Returns a copy of m_Rect unless there is a font, non-empty text, and no active scroll bar
	 * over clipped text. Otherwise it returns a rect sized to the text and placed by the layer's
	 * alignment. Plain mode uses the whole string's width and one font height. The wrap modes use
	 * the widest of all lines, but only the visible lines for height.
	 */
	protected C3gvRect GetTextRect(boolean border){
		C3gvRect textrect = new C3gvRect(m_Rect);			
		if(m_pFont!=null && GetText().Length()!=0 && !(m_bCliped && m_ScrollBar.GetActive())){			
			C3gvSize size = new C3gvSize();
			switch(m_nMode.val){
			default:
				{
					C3gvIntPtr w = new C3gvIntPtr();
					m_pFont.GetStringWidth(GetText(), w);
					C3gvIntPtr h = new C3gvIntPtr();
					m_pFont.GetFontHeight(h);
					size.m_nW = w.val;
					size.m_nH = h.val;
				}
				break;
			case TEXT_MODE._WRAP_NO_ORPHANS:
			case TEXT_MODE._WRAP:
				// Right after Reset the line list is empty. DoPrepareTextLayout's call therefore
				// measures the full m_Rect in the wrap modes, but a single line in plain mode.
				if(m_Strs.Count()==0)
					return textrect;
				C3gvIntPtr fh = new C3gvIntPtr();
				m_pFont.GetFontHeight(fh);
				size.m_nH = 0;
				for(int i=0;i<m_Strs.Count();i++){
					C3gvIntPtr fw = new C3gvIntPtr();
					m_pFont.GetStringWidth(m_Strs.StrValAt(i), fw);
					if(size.m_nW<fw.val)
						size.m_nW=fw.val;
					if(i>=m_nLineOffset && (!m_bCliped || i<m_nLineOffset+m_nMaxNumberOfVisibleLines))
						size.m_nH+=fh.val;
				}
				break;
			}				
			C3gvPoint point = new C3gvPoint(GetAlignmentOffset(textrect,size,m_Alignment ));
			// Padding matches the 2-pixel border drawn in Draw plus the margin on each side, and
			// the height gets one extra pixel. For example, a margin of 3 shifts the origin by -5
			// and adds 8 to the width and 9 to the height.
			if(border){
				point.m_nX += -2-m_nBorderMargin;
				point.m_nY += -2-m_nBorderMargin;
				size.m_nW += m_nBorderMargin*2+2;
				size.m_nH += m_nBorderMargin*2+3;
			}
			textrect = new C3gvRect(point,size);
		}
		return textrect;
	}
	
	/**
	 * Clears the line arrays and scroll state so a layout pass starts fresh. m_nMaxwidth falls
	 * back to the full rect width.
	 */
	protected void Reset(){
		m_Strs.DeleteAll();
		m_BRs.DeleteAll();
		m_StartIndexes.DeleteAll();
		m_LengthIndexes.DeleteAll();
		m_nLineOffset = 0;
		m_nMaxNumberOfVisibleLines = 0;
		m_nMaxwidth = m_Rect.Width();
		m_bCliped = false;
	}

	/**
	 * Takes effect at the next PrepareTextLayout, which any geometry setter triggers.
	 */
	public void ForceClip(boolean clip){
		m_bForceCliped = clip;
	}
	/**
	 * The normal pass lays out unclipped. If that yields clipped text and the scroll bar has a
	 * real rect, or clipping is forced, the layout runs again with m_bCliped already set.
	 * GetTextRect then sees the clipped state while measuring, and with an active scroll bar it
	 * measures the full m_Rect.
	 */
	protected void PrepareTextLayout(){
		if(!m_bForceCliped){
			Reset();
			DoPrepareTextLayout();
		}

		if ( (m_bCliped && m_ScrollBar.GetRect().Width() > 0 && m_ScrollBar.GetRect().Height() > 0) || m_bForceCliped )
		{
			Reset();
			m_bCliped = true;
			DoPrepareTextLayout();
		}
	}

	/**
	 * Runs only with non-empty text, a rect with positive width and height, and a font. Its steps
	 * must run in order: newline splitting builds the lines that width wrapping subdivides, orphan
	 * fixing reworks those results, and clipping counts the final lines.
	 */
	protected void DoPrepareTextLayout()
	{
		int borderdelta = 0;

		if (GetText().Length() > 0 && m_Rect.Width() >0 && m_Rect.Height()>0 && m_pFont != null){
			C3gvRect r = GetTextRect(false); 
			m_nMaxwidth = r.Width();
			int maxheight = r.Height();
			if ( m_bBorder )
				borderdelta = m_nBorderMargin + 2;									
			// The border takes its margin plus 2 pixels from each side. For example, a 200-pixel
			// rect with a margin of 3 leaves 190 for text.
			if (m_nMaxwidth > m_Rect.Width() - (borderdelta*2))
				m_nMaxwidth = m_Rect.Width() - (borderdelta*2);										
			if (maxheight > m_Rect.Height() - (borderdelta*2))
				maxheight = m_Rect.Height() - (borderdelta*2);										
			C3gvIntPtr fh = new C3gvIntPtr();
			m_pFont.GetFontHeight(fh);
			// Integer division, so a partial last line does not count as visible.
			m_nMaxNumberOfVisibleLines = maxheight/fh.val;	
			ResolveLineBreaks();
			ResolveSizeDeviation();
			CheckOrphans();
			CheckClip();
		}
	}

	/**
	 * Splits the text at each newline into lines marked as hard breaks. Offsets skip the newline
	 * characters. The remainder after the last newline is always added, even when empty. For
	 * example, "a\nbc" gives "a" at 0 with length 1 and "bc" at 2 with length 2; "a\n" ends with
	 * an empty line at 2.
	 */
	protected void ResolveLineBreaks(){
		int pos = 0;
		C3gvStr str = new C3gvStr(GetText());
		final char br = '\n';
		for (int p=str.Find(br);p>=0;p=str.Find(br)){
			m_Strs.Add(str.Left(p));
			m_BRs.Add(true);
			m_StartIndexes.Add(pos);                    					
			m_LengthIndexes.Add(p);					
			pos+=p+1;
			str.Delete(0, p+1);
		}
		m_Strs.Add(str);
		m_BRs.Add(true);
		m_StartIndexes.Add(pos);                    					
		m_LengthIndexes.Add(str.Length());					
	}

	/**
	 * In every mode except PLAIN, each line as wide as m_nMaxwidth or wider is cut by SplitLine.
	 * Its tail is inserted as the next line, marked as a soft break. The loop then reaches that
	 * tail, so an overlong line keeps being cut until every piece fits.
	 */
	protected void ResolveSizeDeviation(){
		if(m_pFont!=null && m_nMode != TEXT_MODE.PLAIN){
			int i=0;
			C3gvIntPtr width;
			C3gvStr str;
			for(i=0;i<m_Strs.Count();i++){
				str = m_Strs.StrValAt(i);
				width  = new C3gvIntPtr(); 
				m_pFont.GetStringWidth(str, width);
				if (width.val >= m_nMaxwidth){
					C3gvStr newline = SplitLine(str);
					m_Strs.Insert(newline, i+1);
					m_BRs.Insert(false, i+1);
					int length = m_LengthIndexes.IntValAt(i);					
					m_LengthIndexes.Replace(m_Strs.StrValAt(i).Length(), i);
					// The tail ends where the original line ended. For example, a line at 10 with
					// length 30 that keeps 18 characters gets a 12-character tail starting at
					// 10+30-12 = 28.
					int pos = m_StartIndexes.IntValAt(i)+length-newline.Length();					                    					
					m_StartIndexes.Insert(pos, i+1);					
					m_LengthIndexes.Insert(newline.Length(), i+1);					                    					
				}
			}
		}
	}

	/**
	 * Cuts str to the longest prefix whose width stays under m_nMaxwidth, moving the cut back to
	 * just after the last separator when there is one. It returns the rest as a new string, and
	 * str keeps the head.
	 */
	protected C3gvStr SplitLine(C3gvStr str){
		C3gvStr newline = new C3gvStr();

		// The previous cut is a first guess. The two loops below adjust from there instead of
		// measuring from the start of the line.
		int i = m_nLastLineWidth;
		if (i<0)
			i = 0;

		if (i > str.Length())
			i= str.Length();

		// Steps down while the prefix is too wide, stopping at 1.
		for (;i>1;i--){
			C3gvIntPtr width = new C3gvIntPtr();
			m_pFont.GetStringWidth(str.Left(i), width);
			if (width.val < m_nMaxwidth )
				break;
		}

		// Steps up while the prefix still fits, then backs off by one, leaving i at the longest
		// prefix that fits.
		while(i<=str.Length()){
			C3gvIntPtr width = new C3gvIntPtr();
			m_pFont.GetStringWidth(str.Left(i), width);
			if (width.val < m_nMaxwidth)
				i++;
			else{
				if (i > 0)
					i--;                    							
				break;
			}
		}

		// The separator stays at the end of the head line. For example, if "hello big wo" fits in
		// "hello big world", the cut moves back to 10, giving "hello big " and "world". With no
		// separator the word is cut at i.
		for(int ii=i;ii>0;ii--){
			char c = str.CharAt(ii-1);
			if (IsSeperator(c)){
				i=ii;
				break;
			}
		}                

		if (i > str.Length())
			i= str.Length();

		newline = str.Right(str.Length()-i);
		str.Copy(str.Left(i));
		m_nLastLineWidth = i;
		return newline;
	}

	/**
	 * Runs only in WRAP_NO_ORPHANS mode. Working from the last line back, a single word alone on a
	 * soft-wrapped line takes the last word of the line before it, provided that line has more
	 * than one word. The move is made only if the joined line stays under m_nMaxwidth and the
	 * earlier line has a space or tab before its last word. For example, "the quick brown"
	 * followed by "fox" becomes "the quick" and "brown fox".
	 */
	protected void CheckOrphans(){
		if(m_Strs.Count()>=2 && m_nMode == TEXT_MODE.WRAP_NO_ORPHANS){
			//check orphans
			for(int i=m_Strs.Count()-1;i>0;i--){
				if(WordCount(m_Strs.StrValAt(i))==1 && 
						!m_BRs.BoolValAt(i) && 
						WordCount(m_Strs.StrValAt(i-1))>1){
					// Rechecks every earlier line, so a move that leaves another orphan above is
					// handled in the same pass.
					for(int il=i;il>0;il--){
						if(!m_BRs.BoolValAt(il) && 
								WordCount(m_Strs.StrValAt(il))==1 && 
								WordCount(m_Strs.StrValAt(il-1))>1 ){
							C3gvStr s2 = m_Strs.StrValAt(il-1);
							int l;
							// Skips trailing spaces and tabs, then finds the space or tab before
							// the last word. A value of -1 for l means the line has only one word.
							for(l=s2.Length()-1;l>=0;l--){
								char c = s2.CharAt(l);	
								if (!IsSeperatorForOrphans(c))
									break;
							}
							for(;l>=0;l--){
								char c = s2.CharAt(l);
								if (IsSeperatorForOrphans(c))
									break;
							}
							C3gvStr w = s2.Mid(l+1, s2.Length()-l-1);
							C3gvStr news2 = new C3gvStr("");
							if(l>=0)
								news2.Add(s2.Left(l));
							C3gvStr news1 = new C3gvStr();
							news1.Add(w);
							news1.Add(' ');
							news1.Add(m_Strs.StrValAt(il));
							if(l>=0){
								C3gvIntPtr lw = new C3gvIntPtr();
								m_pFont.GetStringWidth(news1, lw);
								if (lw.val < m_nMaxwidth){
									int lengthdelta = m_LengthIndexes.IntValAt(il-1)-news2.Length();
									m_LengthIndexes.Replace(news2.Length(), il-1);
									m_Strs.Replace(news2, il-1);
									m_Strs.Replace(news1, il);
									// The pulled line now starts where the shortened earlier line
									// ends, so its start moves back by the length the earlier line
									// lost.
									int pos = m_StartIndexes.IntValAt(il)-lengthdelta;                    					
									m_StartIndexes.Replace(pos, il);
									m_LengthIndexes.Replace(news1.Length(), il);
								}
							}
						}
					}                            
				}
			}
		}
	}

	/**
	 * Only sets clipping; it never clears it, since Reset does that. Arrows and the scroll bar are
	 * refreshed only when some scroll control exists.
	 */
	protected void CheckClip(){
		if(m_pFont!=null && m_Strs.Count()>m_nMaxNumberOfVisibleLines){
			m_bCliped = true;
			if ( (m_pUp!=null && m_pDown!=null) || m_ScrollBar.GetRect().Width()>0 ){
				CheckArrowsVisability();
			}
		}
	}

	/**
	 * Trims separators from both ends, then counts runs of separators between words, plus one. For
	 * example, " a-b c " gives 3. Because the length test is e - s, content of a single character
	 * counts as zero words.
	 */
	protected int  WordCount(C3gvStr str){
		int s;
		for (s=0; s<str.Length();s++){
			char c = str.CharAt(s);				
			if (!IsSeperator(c))
				break;
		}
		int e;
		for(e=str.Length()-1;e>=0;e--){
			char c = str.CharAt(e);
			if (!IsSeperator(c))
				break;
		}
		final int len = e - s;
		if(len<=0)
			return 0;

		int res = 1;
		for(int l=s;l<e;l++){
			char c = str.CharAt(l);
			if (IsSeperator(c) && (l==s || !IsSeperator(str.CharAt(l-1))) )
				res++;
		}
		return res;
	}

	public void SetPagingMode(PAGING_MODE pgm){
		m_PagingMode = pgm;
	}

	/**
	 * The up arrow shows only when lines are hidden above, and the down arrow only when lines are
	 * hidden below. The scroll bar always gets the current offset, line count and page size.
	 */
	protected void CheckArrowsVisability(){

		boolean visible=true;
		if (m_pUp!=null && m_pDown!=null){
			m_pUp.SetVisible(m_nLineOffset<=0?false:visible);
			m_pDown.SetVisible(m_nLineOffset>=(m_Strs.Count()-m_nMaxNumberOfVisibleLines)?false:visible);
		}
		m_ScrollBar.SetData(m_nLineOffset, m_Strs.Count(), m_nMaxNumberOfVisibleLines);
	}

	/**
	 * Draw and GetTextRect read this flag directly; no layout rebuild is triggered.
	 */
	public void EnableScrollBar(boolean enable){
		m_ScrollBar.SetActive(enable);
	}

	public boolean IsScrollBarEnabled(){
		return m_ScrollBar.GetActive();
	}

	/**
	 * Characters where width wrapping may cut a line and that WordCount treats as word boundaries.
	 */
	public boolean IsSeperator(char c){
		char[] seperators = {' ','\t','\\','|','/','.',',','-'};

		for ( int i=0;i< seperators.length;i++ ){
			if ( c == seperators[i] )			
				return true;
		}
		return false;
	}



	/**
	 * A narrower set, used only when orphan fixing finds the last word of a line.
	 */
	public boolean IsSeperatorForOrphans(char c){
		char[] seperators = {' ','\t'};

		for ( int i=0;i< seperators.length;i++ ){
			if ( c == seperators[i] )
				return true;
		}
		return false;
	}

	/**
	 * Each value carries an int for use in switch statements. The code compares instances by
	 * identity, so only the static constants should be used.
	 */
	public static class PAGING_MODE {
		public static final int _NONE = 0;
		public static final int _LINES = 1;
		public static final int _PAGES = 2;
		
		public static final PAGING_MODE NONE = new PAGING_MODE(_NONE);
		public static final PAGING_MODE LINES = new PAGING_MODE(_LINES);
		public static final PAGING_MODE PAGES = new PAGING_MODE(_PAGES);

		public int val = 0;
		PAGING_MODE (int v) {val = v;}
	}
	
	/**
	 * Layout code tests the mode by reference, as in m_nMode != TEXT_MODE.PLAIN. NONE therefore
	 * wraps during layout like the wrap modes, while Draw treats it like plain text.
	 */
	public static class TEXT_MODE {
		public static final int _NONE = 0;
		public static final int _PLAIN = 1;
		public static final int _WRAP = 2;
		public static final int _WRAP_NO_ORPHANS = 3;
		
		public static final TEXT_MODE NONE = new TEXT_MODE(_NONE);
		public static final TEXT_MODE PLAIN = new TEXT_MODE(_PLAIN);
		public static final TEXT_MODE WRAP = new TEXT_MODE(_WRAP);
		public static final TEXT_MODE WRAP_NO_ORPHANS = new TEXT_MODE(_WRAP_NO_ORPHANS);

		public int val = 0;
		TEXT_MODE (int v) {val = v;}
	}
}
