/*
 * A soft-key manager builds each key as a dynamic image button rather than a text soft key. It
 * picks the button images from the trigger event and places the button in the given rect according
 * to the manager's alignment. It copies the manager's text style and its active and visible state
 * onto the button, then appends it to m_SoftKeys. SetFont switches every stored button to the
 * alternate font whenever any of them has clipped text.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

public class CGUISoftKeysButtonsMng extends CGUISoftKeysMng {

	public CGUISoftKeysButtonsMng() {
	}

	/**
	 * Does nothing, so this manager marks no key as default.
	 */
	@Override
	public void SetDefaultKey(CGUIButtonBase pKey) {
	}

	@Override
	protected CGUIButtonBase DoCreateSoftKey(CAbsEvents nEvent, StringResources nNameRes, CAbsEvents nTrigerEvent, C3gvRect rect) {
		CGUIButtonDynamic softkey = new CGUIButtonDynamic(nEvent);

		softkey.SetText(nNameRes);

		// The soft-key and OK triggers get the left-cap image set and the left arrow trigger gets
		// the arrow cap. Other triggers get no images. The second call, with the last flag true,
		// supplies the _SELECTED set.
		switch (nTrigerEvent.val) {
		case CAbsEvents._CORE_KEYDOWN_SOFT_L:
		case CAbsEvents._CORE_KEYDOWN_SOFT_R:
		case CAbsEvents._CORE_KEYDOWN_OK:
			softkey.SetImage(ImageResources.SOFTKEY_BUTTON_LEFT, ImageResources.SOFTKEY_BUTTON_MID, ImageResources.SOFTKEY_BUTTON_RIGHT, false, false);
			softkey.SetImage(ImageResources.SOFTKEY_BUTTON_LEFT_SELECTED, ImageResources.SOFTKEY_BUTTON_MID_SELECTED, ImageResources.SOFTKEY_BUTTON_RIGHT_SELECTED, false,
					true);
			break;
		case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
			softkey.SetImage(ImageResources.SOFTKEY_BUTTON_ARROW, ImageResources.SOFTKEY_BUTTON_MID, ImageResources.SOFTKEY_BUTTON_RIGHT, false, false);
			softkey.SetImage(ImageResources.SOFTKEY_BUTTON_ARROW_SELECTED, ImageResources.SOFTKEY_BUTTON_MID_SELECTED, ImageResources.SOFTKEY_BUTTON_RIGHT_SELECTED,
					false, true);
			break;
		default:
			break;
		}

		if (softkey != null) {
			C3gvAlign align;
			C3gvTextOrientation textori;

			// Manager alignments MIDDLELEFT and MIDDLERIGHT rotate text in opposite directions and
			// mirror where the left and right triggers sit. Other alignments place them left and right and keep
			// the manager's text orientation.
			switch (m_Alignment.val) {
			case C3gvAlign._MIDDLELEFT:
				switch (nTrigerEvent.val) {
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
				case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
					align = C3gvAlign.TOPCENTER;
					break;

				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = C3gvAlign.BOTTOMCENTER;
					break;

				default:
					align = C3gvAlign.MIDDLECENTER;
					break;
				}

				textori = C3gvTextOrientation.BOTTOM2TOP;
				break;

			case C3gvAlign._MIDDLERIGHT:
				switch (nTrigerEvent.val) {
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
				case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
					align = C3gvAlign.BOTTOMCENTER;
					break;

				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = C3gvAlign.TOPCENTER;
					break;

				default:
					align = C3gvAlign.MIDDLECENTER;
					break;
				}

				textori = C3gvTextOrientation.TOP2BOTTOM;
				break;

			default:
				switch (nTrigerEvent.val) {
				case CAbsEvents._CORE_KEYDOWN_SOFT_L:
				case CAbsEvents._CORE_KEYDOWN_SOFT_L_ARROW:
					align = C3gvAlign.MIDDLELEFT;
					break;

				case CAbsEvents._CORE_KEYDOWN_SOFT_R:
					align = C3gvAlign.MIDDLERIGHT;
					break;

				default:
					align = C3gvAlign.MIDDLECENTER;
					break;
				}

				textori = m_TextOrientation;
				break;
			}

			softkey.SetAlignment(align);
			softkey.SetTextAlignment(m_TextAlignment);
			// The button takes three colours, selected first, where the manager's soft keys use
			// two.
			softkey.SetTextColor(m_SelectedTextColor, m_TextColor, m_DisabledTextColor);
			softkey.SetTextFont(m_pTextFont);
			softkey.SetTextOrientation(textori);
			softkey.SetMargin(m_nTextWMargin, m_nTextHMargin);
			softkey.SetActive(GetActive());
			softkey.SetVisible(GetVisible());

			// The rect is set after alignment, orientation and margins, so it is applied with the
			// final styling in place.
			softkey.SetRect(rect);

			// SetFont later casts each stored value to CGUIButton, so every entry must hold one.
			m_SoftKeys.Add(new C3gvArraySoftKey(softkey));
		}

		return softkey;
	}

	/**
	 * The first pass checks whether any button's text is clipped. The second gives all buttons the
	 * same font: the alternate one if any was clipped and it is set, otherwise the main font.
	 * Example: with three keys and one clipped, all three switch. An empty list changes nothing.
	 */
	void SetFont() {
		boolean clipped = false;

		int i;

		for (i = 0; i < m_SoftKeys.Count(); i++)
			if (((CGUIButton) ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).IsTextClipped())
				clipped = true;

		for (i = 0; i < m_SoftKeys.Count(); i++)
			((CGUIButton) ((C3gvArraySoftKey) m_SoftKeys.ValAt(i)).val).SetTextFont(clipped && m_pAltTextFont != null ? m_pAltTextFont : m_pTextFont);
	}

}
