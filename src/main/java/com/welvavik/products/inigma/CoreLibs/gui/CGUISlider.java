/*
 * A vertical slider maps an integer value in an inclusive range to the position of a thumb image
 * drawn over a track image, and maps touches back to a value. SetRect and SetAlignment both call
 * CalcLayout, which places the track and an enlarged touch area. Draw and HandleTouchEvent read
 * that layout and do nothing while it, the images or the range are invalid. The maximum value puts
 * the thumb at the top of the track and the minimum puts it at the bottom.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsImage;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvPoint;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvSize;
import com.welvavik.products.inigma.res.ImageResources;

public class CGUISlider extends CGUILayerBase {
	/**
	 * Inclusive range. Draw and HandleTouchEvent do nothing unless max is greater than min.
	 */
	int m_nMinPosition;
	int m_nMaxPosition;

	int m_nPosition;

	CAbsImage m_Slider;
	CAbsImage m_Control;

	C3gvRect m_SliderRect;
	/**
	 * The track rect grown on every side by the track's width, so touches just beside the track
	 * still register.
	 */
	C3gvRect m_TouchableRect;

	public CGUISlider(CGUISlider _ref) {
		m_nMinPosition = 0;
		m_nMaxPosition = 0;

		m_nPosition = 0;

		m_Slider = null;
		m_Control = null;

		m_SliderRect = null;
		m_TouchableRect = null;

		// The images and rects are shared with _ref. CalcLayout builds new rects, so later layout
		// changes here leave _ref's untouched.
		Copy(_ref);
	}

	public CGUISlider(ImageResources slider, ImageResources control, int minzoom, int maxzoom) {
		m_nMinPosition = 0;
		m_nMaxPosition = 0;

		m_nPosition = 0;

		m_Slider = null;
		m_Control = null;

		m_SliderRect = null;
		m_TouchableRect = null;

		// The rects stay null until SetRect or SetAlignment runs CalcLayout. The position starts
		// at 0, so with minzoom above 0 nothing draws or reacts until SetValue moves it into
		// range.
		m_Slider = CAbsResourcesData.GetResourceManager().GetImage(slider);
		m_Control = CAbsResourcesData.GetResourceManager().GetImage(control);

		m_nMinPosition = minzoom;
		m_nMaxPosition = maxzoom;
	}

	protected void Copy(CGUISlider _ref) {
		m_nMinPosition = _ref.m_nMinPosition;
		m_nMaxPosition = _ref.m_nMaxPosition;

		m_nPosition = _ref.m_nPosition;

		m_Slider = _ref.m_Slider;
		m_Control = _ref.m_Control;

		m_SliderRect = _ref.m_SliderRect;
		m_TouchableRect = _ref.m_TouchableRect;

		super.Copy(_ref);
	}

	@Override
	public void SetRect(C3gvRect rect) {
		super.SetRect(rect);

		CalcLayout();
	}

	@Override
	public void SetAlignment(C3gvAlign align) {
		super.SetAlignment(align);

		CalcLayout();
	}

	void CalcLayout() {
		if (m_Slider == null) {
			m_SliderRect = null;
		} else {
			C3gvSize ss = new C3gvSize(m_Slider.GetSize());
			C3gvPoint sp = GetAlignmentOffset(m_Rect, ss, m_Alignment);

			m_SliderRect = new C3gvRect(sp, ss);

			m_TouchableRect = new C3gvRect(m_SliderRect);

			// Both axes are padded by the width. Example: a track at x=10, y=20 of size 8x100
			// gives a touch rect at x=2, y=12 of size 24x116.
			m_TouchableRect.m_nX -= m_SliderRect.m_nW;
			m_TouchableRect.m_nW += m_SliderRect.m_nW * 2;

			m_TouchableRect.m_nY -= m_SliderRect.m_nW;
			m_TouchableRect.m_nH += m_SliderRect.m_nW * 2;
		}
	}

	@Override
	public void Draw(CAbsGUI gui) {
		// The check that m_nMaxPosition is greater than m_nMinPosition keeps the divisor below
		// non-zero.
		if (m_bVisible && m_SliderRect != null && m_SliderRect.Width() > 0 && m_SliderRect.Height() > 0 && m_nMaxPosition > m_nMinPosition && m_Slider != null
				&& m_Control != null && m_nPosition >= m_nMinPosition && m_nPosition <= m_nMaxPosition) {
			gui.DrawImage(m_Slider, m_SliderRect, C3gvAlign.MIDDLECENTER);

			// Calc control rect
			C3gvSize cs = new C3gvSize(m_Control.GetSize());
			// Travel is the track height minus the thumb height. Example: height 100, thumb 20,
			// range 0..10, position 5 gives 80*5/10=40 below the track top.
			int h = m_SliderRect.m_nY + (((m_SliderRect.m_nH - cs.m_nH) * (m_nMaxPosition - m_nPosition)) / (m_nMaxPosition - m_nMinPosition));

			if (h < m_SliderRect.m_nY)
				h = m_SliderRect.m_nY;
			if (h > m_SliderRect.m_nY + m_SliderRect.m_nH - cs.m_nH)
				h = m_SliderRect.m_nY + m_SliderRect.m_nH - cs.m_nH;

			C3gvRect cr = new C3gvRect(m_SliderRect);
			cr.m_nY = h;
			cr.m_nH = cs.m_nH;

			gui.DrawImage(m_Control, cr, C3gvAlign.MIDDLECENTER);
		}
	}

	/**
	 * The value is not clamped, and an out-of-range value makes Draw and HandleTouchEvent skip.
	 */
	public void SetValue(int position) {
		m_nPosition = position;
	}

	public int GetValue() {
		return m_nPosition;
	}

	@Override
	public CAbsEvents HandleTouchEvent(CAbsEvents nEvent, int x, int y) {
		if (!m_bActive)
			return CAbsEvents.NULL_EVENT;

		if (!m_bVisible || m_SliderRect == null || m_SliderRect.Width() <= 0 || m_SliderRect.Height() <= 0 || m_nMaxPosition <= m_nMinPosition || m_Slider == null
				|| m_Control == null || m_nPosition < m_nMinPosition || m_nPosition > m_nMaxPosition)
			return CAbsEvents.NULL_EVENT;

		// Release, hold and drag all set the value, so dragging moves the thumb.
		if (nEvent != CAbsEvents.CORE_MOUSE_LEFTB_UP && nEvent != CAbsEvents.CORE_MOUSE_LEFTB_HELD && nEvent != CAbsEvents.CORE_MOUSE_DRAG)
			return CAbsEvents.NULL_EVENT;

		if (!m_TouchableRect.IsInRect(new C3gvPoint(x, y)))
			return CAbsEvents.NULL_EVENT;

		// Uses the full track height, not height minus thumb. Example: top 0, height 100, range
		// 0..10, touch at y=25 gives 10-250/100=8. Touches above the top, which the padded rect
		// allows, clamp to max.
		m_nPosition = m_nMaxPosition - (((y - m_SliderRect.m_nY) * (m_nMaxPosition - m_nMinPosition)) / m_SliderRect.m_nH);

		if (m_nPosition < m_nMinPosition)
			m_nPosition = m_nMinPosition;
		if (m_nPosition > m_nMaxPosition)
			m_nPosition = m_nMaxPosition;

		return CAbsEvents.USER_SCROLL;
	}

}
