/*
 * Shows an about screen with a logo near the top of the client area and, below it, wrapped text
 * built from vendor resource strings, a version string and the device name. The constructor
 * creates both widgets, Start positions them and composes the text, and Draw paints them, so Start
 * must run before Draw. The text layout depends on the display orientation and on the screen size
 * group reported by the device info manager.
 */
package com.welvavik.products.inigma.CoreApp;

import com.welvavik.products.inigma.AbsLibs.CAbsEvents;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsDeviceInfoData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsGeneralData;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsResourcesData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvIntPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;
import com.welvavik.products.inigma.C3gvInclude.C3gvScreenGroupPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStr;
import com.welvavik.products.inigma.C3gvInclude.C3gvStrPtr;
import com.welvavik.products.inigma.C3gvInclude.C3gvTextOrientation;
import com.welvavik.products.inigma.CoreLibs.gui.CGUIImage;
import com.welvavik.products.inigma.CoreLibs.gui.CGUITextViewer;
import com.welvavik.products.inigma.res.FontResources;
import com.welvavik.products.inigma.res.ImageResources;
import com.welvavik.products.inigma.res.StringResources;

import com.welvavik.products.inigma.C3gvInclude.C3gvScreenOrientation;
import com.welvavik.products.inigma.res.ParamResources;
public class CAboutView extends CCoreView
{	
	   CGUIImage m_pImageAboutLogo=null;
	   CGUITextViewer m_pTextViewer=null;

	   /**
	    * Both widgets exist from construction, so Start only configures them and never allocates
	    * new ones.
	    */
	   public CAboutView(){
		   super();
		   
		   m_pTextViewer=new CGUITextViewer();
		   m_pImageAboutLogo= new CGUIImage(ImageResources.ABOUT_LOGO);
	   }
	
	@Override
	public void Start(){
		
		super.Start();

		C3gvRect rect=new C3gvRect(m_ClientRect);

		int iconheight=m_pImageAboutLogo.GetSize().m_nH;
		// The logo rect starts one icon height below the client top and the text rect
		// two icon heights below it. With Y=0, H=300 and a 40-pixel logo: logo Y=40, H=260; text
		// Y=80, H=220.
		rect.m_nY+=iconheight;
		rect.m_nH-=iconheight;

		m_pImageAboutLogo.SetRect(rect);
		m_pImageAboutLogo.SetAlignment(C3gvAlign.TOPCENTER);	
		CreateSecondarySoftKey(CAbsEvents.USER_BACK, StringResources.BACK);
		rect.m_nY+=iconheight;
		rect.m_nH-=iconheight;
		// The device's text width margin is taken off both sides of the text rect: with X=0, W=240
		// and a margin of 10, the text spans X=10, W=220.
		C3gvIntPtr textwidthmargin=new C3gvIntPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceIntParam(ParamResources.TEXT_WIDTH_MARGIN,textwidthmargin);
		rect.m_nX+=textwidthmargin.val;
		rect.m_nW-=2*textwidthmargin.val;
		m_pTextViewer.SetRect(rect);
		m_pTextViewer.SetAlignment(C3gvAlign.TOPCENTER);
		m_pTextViewer.SetOrientation(C3gvTextOrientation.LEFT2RIGHT);
		m_pTextViewer.SetColor(TextColors.TEXT);
		m_pTextViewer.SetFont(m_pApp.GetFont(FontResources.ABOUT));	
		m_pTextViewer.SetMode(CGUITextViewer.TEXT_MODE.WRAP_NO_ORPHANS);
		m_pTextViewer.SetWrappedTextAlignment(C3gvAlign.TOPCENTER);
		

		C3gvStr str = new C3gvStr();
		C3gvStr vendor=CAbsResourcesData.GetResourceManager().GetString(StringResources.ABOUT_VENDOR);
		C3gvStr vendor_message=CAbsResourcesData.GetResourceManager().GetString(StringResources.ABOUT_VENDOR_MESSAGE);
		C3gvStr vendor_copyright=CAbsResourcesData.GetResourceManager().GetString(StringResources.ABOUT_VENDOR_COPYRIGHT);
		C3gvStr vendor_version=CAbsResourcesData.GetResourceManager().GetString(StringResources.ABOUT_VENDOR_VERSION);
		C3gvStrPtr strDevName=new C3gvStrPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetDeviceName(strDevName);
		C3gvScreenGroupPtr nGroup=new C3gvScreenGroupPtr();
		CAbsDeviceInfoData.GetDeviceInfoManager().GetScreenSizeGroup(nGroup);
		// The landscape orientations use a more compact layout than the default branch.
		switch (this.m_DisplayOrientation.val) {
		case C3gvScreenOrientation._LANDSCAPE:
		case C3gvScreenOrientation._LEFT_LANDSCAPE:
		case C3gvScreenOrientation._RIGHT_LANDSCAPE:
		{
			str.Add(vendor);
			// In landscape the group value picks the separators: at 6 or below, vendor and message
			// share a line joined by a space, and above 6 a newline splits them. The same test
			// chooses the separator before the device name.
			if (nGroup.val.m_nVal <= 6) {
				str.Add(" ");
			}
			else {
				str.Add('\n');
			}
			str.Add(vendor_message);
			str.Add('\n');
			str.Add(vendor_copyright);
			if (nGroup.val.m_nVal < 6) {
				str.Add('\n');
			}
			else {
				str.Add('\n');
				str.Add('\n');
			}
			str.Add(vendor_version);
			str.Add(": ");
			str.Add("3.18");
			str.Add(".");
			str.Add(CAbsGeneralData.GetAbstractVersion());
			if (nGroup.val.m_nVal <= 6) {
				str.Add(" ");
			}
			else {
				str.Add('\n');
			}
			str.Add(strDevName.val);
		} break;
		default:
		{
			//"Vendor\nmessage\n\ncopyright\nvendor version: 3.18.AbstractVersion\ndevice name"
			str.Add(vendor);
			str.Add('\n');
			str.Add(vendor_message);
			// Other orientations add a blank line after the message only for group 3 and above;
			// groups below 3 get a single newline.
			if (nGroup.val.m_nVal < 3) {
				str.Add('\n');
			}
			else {
				str.Add('\n');
				str.Add('\n');
			}
			str.Add(vendor_copyright);
			str.Add('\n');
			str.Add(vendor_version);
			str.Add(": ");
			str.Add("3.18");
			str.Add(".");
			str.Add(CAbsGeneralData.GetAbstractVersion());
			str.Add('\n');
			str.Add(strDevName.val);
		}
		}
		str.ResolveControls();

		m_pTextViewer.SetText( str);
		// The GUI refresh is skipped when no GUI is attached, but the text is still stored in the
		// viewer.
		if(m_pGUI!=null)
		    m_pGUI.Update();

	}

	@Override
	public void Stop(){
		super.Stop();
	}

   @Override
   public void Draw(C3gvRect rect){
	   // Nothing is drawn without a GUI. Otherwise the logo is painted before the text, both
	   // between DrawStart and DrawEnd inside the GUI's Start and End pair.
	   if(m_pGUI!=null){
		m_pGUI.Start(m_nXdraw);
		DrawStart(rect);
		
		m_pImageAboutLogo.Draw(m_pGUI);
		if(m_pTextViewer !=null)
		    m_pTextViewer.Draw(m_pGUI);
		DrawEnd(rect);
		m_pGUI.End();
	   }
	   
   }
	
}
