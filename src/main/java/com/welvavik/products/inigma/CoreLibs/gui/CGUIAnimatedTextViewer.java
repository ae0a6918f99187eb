/*
 * Scrolls a text viewer's text across a given rectangle on a timer, then hides it and restores its
 * layout. StartAnimation places the text just outside one side and starts a timer whose OnTimer
 * calls shift it by a fixed step and redraw through the GUI. Once the text has fully crossed,
 * StopAnimation restores the saved rectangle and alignment, ends the timer and notifies the
 * callback.
 */
package com.welvavik.products.inigma.CoreLibs.gui;

import com.welvavik.products.inigma.AbsLibs.CAbsGUI;
import com.welvavik.products.inigma.AbsLibs.CAbsTimer;
import com.welvavik.products.inigma.AbsLibs.PLATFORM.CAbsTimerData;
import com.welvavik.products.inigma.C3gvInclude.C3gvAlign;
import com.welvavik.products.inigma.C3gvInclude.C3gvRect;

//***************************************************************************************************
public class CGUIAnimatedTextViewer extends CGUITextViewer implements CAbsTimer.ABSTIMER_CALLBACK_FUNC
{
    /**
     * Called from StopAnimation after the control is hidden and restored, whether the text
     * finished crossing or StopAnimation was called directly.
     */
    static public interface ANIMATED_TEXT_CALLBACK_FUNC
    {
        void OnAnimationDone();
    }

    CAbsGUI m_pGUI = null;

    CAbsTimer m_pTimer = null;

    C3gvRect m_AnimationRect = new C3gvRect();

    /**
     * Pixels moved per tick, subtracted from X: positive values move the text leftwards, negative
     * values rightwards.
     */
    int m_nMovement = 0;

    C3gvRect m_OriginalRect = new C3gvRect(); //we must save a back up of this, because this control will become invisible and we must restore everything as it was originally


    C3gvAlign m_OriginalAlignment = C3gvAlign.NOALIGN;

    ANIMATED_TEXT_CALLBACK_FUNC m_pFunc;


//=======================================================================================================================
    public void StartAnimation(int nTimeDurationMs, int movement, C3gvRect pRect, CAbsGUI pGUI, ANIMATED_TEXT_CALLBACK_FUNC pFunc)
    {
        m_nMovement = movement;
        m_pGUI = pGUI;
        m_pFunc = pFunc;

        m_OriginalRect = pRect;
        m_OriginalAlignment = GetAlignment();

        m_AnimationRect.m_nY = m_OriginalRect.m_nY;
        m_AnimationRect.m_nH = m_OriginalRect.m_nH;
        // Keeps the original row but is only as wide as the text, so the edge tests in OnTimer
        // measure the text itself.
        m_AnimationRect.m_nW = GetTextRect(m_bBorder).m_nW;
        if (m_nMovement > 0)
        {
            m_AnimationRect.m_nX = m_OriginalRect.m_nX + m_OriginalRect.m_nW;
            this.SetAlignment(C3gvAlign.MIDDLELEFT);
        } else
        {
            m_AnimationRect.m_nX = m_OriginalRect.m_nX - GetTextRect(m_bBorder).m_nW;
            this.SetAlignment(C3gvAlign.MIDDLERIGHT);
        }
        this.SetRect(m_AnimationRect);
        this.SetVisible(true);

        // Ending any running timer first keeps a restarted animation from being driven by two
        // timers.
        if (null != m_pTimer)
        {
            m_pTimer.End();
        }
        m_pTimer = CAbsTimerData.Create(nTimeDurationMs, true, this);
        m_pTimer.Start();
    }

//=======================================================================================================================
    @Override
    public void OnTimer(CAbsTimer timer)
    {
        if (m_nMovement > 0)
        {
            // Example: original X 100, width 200, text width 50, movement 10 starts at X 300 and
            // stops once X reaches 50, after 25 moves.
            if (m_AnimationRect.m_nX + GetTextRect(m_bBorder).m_nW <= m_OriginalRect.m_nX)
            {
                StopAnimation();
                return;
            }
        } else
        {
            if (m_AnimationRect.m_nX >= m_OriginalRect.m_nX + m_OriginalRect.m_nW)
            {
                StopAnimation();
                return;
            }
        }

        m_AnimationRect.m_nX = m_AnimationRect.m_nX - m_nMovement;
        this.SetRect(m_AnimationRect);

        m_pGUI.Update();
    }

//=======================================================================================================================
    public void StopAnimation()
    {
        this.SetVisible(false);
        this.SetAlignment(m_OriginalAlignment);
        this.SetRect(m_OriginalRect);
        if (null != m_pTimer)
        {
            m_pTimer.End();
            m_pTimer = null;
        }
        if (null != m_pFunc)
        {
            m_pFunc.OnAnimationDone();
        }
    }
};
