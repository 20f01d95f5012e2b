/*
 * Keeps the layout of one screen set: a 6 by 6 grid of folders, each holding an ordered list of
 * child view IDs with config IDs, plus per-folder state (active child, shown flag, expand flags),
 * a two-byte scroll position and a title. Load fills this from three binary files, or from the
 * default screen set info when the view-set file can't be read. SaveViewSet, SaveState and
 * SaveScroll write the arrays back through one shared background writer. Each child's settings
 * live in a SharedPreferences-backed PrefsHelper whose key is built from the screen set index and
 * a 1-based config ID that the global screen set manager hands out and takes back. Folder index 36
 * selects a separate pool of temporary-view helpers, filled on a background thread. With a
 * negative screen set index those three Save methods return without writing.
 */
package kr.co.prilevio.kiwoomherot.TTSUI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.cyvinix.const_;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PrefsHelper;

/**
 * Folder index f means row f / 6 and column f % 6. The move and remove code treats slot 8 as the
 * last child slot, and the 324 config slots equal 36 folders times 9.
 */
public class TTSUIScreenSettingsInfo {
    /**
     * Type codes accepted by GetViewState and SetViewState; _CHILDVIEW_STATE_MAX is one past the
     * last code.
     */
    public static final int _CHILDVIEW_STATE_EXPAND = 0;
    public static final int _CHILDVIEW_STATE_PREV_EXPAND = 1;
    public static final int _CHILDVIEW_STATE_MAX = 2;
    /**
     * Type codes for GetFolderState and SetFolderState. Any other value makes the getter return -1
     * and makes the setter change nothing.
     */
    public static final int _FOLDER_STATE_ACTIVEVIEW = 0;
    public static final int _FOLDER_STATE_SHOW = 1;
    public static final int _FOLDER_STATE_EXPAND = 2;
    public static final int _FOLDER_STATE_MAX = 3;
    /**
     * Size of the temporary-view helper pool. getViewIndex results index into it, so they must
     * stay below 55.
     */
    private static final int TEMP_VIEW_CONFIG_SIZE = 55;

    /**
     * Drops every cached grid config helper, so the next GetViewConfig builds a new one. The
     * stored preference data is not touched.
     */
    public void Clear() {
        for (int i = 0; i < 324; i++) {
            if (m_pViewConfig[i] != null) {
                m_pViewConfig[i] = null;
            }
        }
    }

    public void ClearTempViewConfig() {
        for (int i = 0; i < TEMP_VIEW_CONFIG_SIZE; i++) {
            if (m_pTempViewConfig[i] != null) {
                m_pTempViewConfig[i] = null;
            }
        }
    }

    /**
     * Splits the flat folder index into row and column, then returns the view ID in the folder's
     * active slot. For example, 14 gives row 2, column 2.
     */
    public int GetActiveChildViewID(int nFolderIndex) {
        int nH = nFolderIndex / 6;
        int nV = nFolderIndex % 6;
        int nActiveView = GetFolderState(nH, nV, _FOLDER_STATE_ACTIVEVIEW);
        return m_pViewSet[nH][nV][nActiveView].dwViewID;
    }

    /**
     * Copies MAX_CHILD_VIEW view IDs into the caller's array, which must be at least that long,
     * and returns that same array. Here the first grid index is nV and the second is nH.
     */
    public int[] GetChildViewIDs(int nH, int nV, int[] pViewIDs) {
        for (int i = 0; i < TTSUIFolderView.MAX_CHILD_VIEW; i++) {
            pViewIDs[i] = m_pViewSet[nV][nH][i].dwViewID;
        }
        return pViewIDs;
    }

    /**
     * Reads one byte-sized field of a folder's state, widened to int.
     */
    public int GetFolderState(int nH, int nV, int nType) {
        if (nType == _FOLDER_STATE_ACTIVEVIEW) {
            return m_pFolderState[nH][nV].nActiveView;
        }
        else if (nType == _FOLDER_STATE_SHOW) {
            return m_pFolderState[nH][nV].nShow;
        }
        else if (nType == _FOLDER_STATE_EXPAND) {
            return m_pFolderState[nH][nV].nExpandCur;
        }
        else {
            return -1;
        }
    }

    /**
     * Builds expand flags for one preset cell. Horizontal bits are 0x02 for an even nH (neighbour
     * at +1) and 0x01 for an odd nH (-1). Vertical bits are 0x20 for an even nV and 0x10 for an
     * odd nV. Cells therefore pair up as 0-1, 2-3 and 4-5. LoadPreset passes its row as the first
     * argument (nV here) and its column as the second (nH here).
     */
    public byte GetPresetExpand(int nV, int nH, int nPresetExpand) {
        int nExpand = 0;
        if (nH % 2 == 0)
            nExpand |= 0x02;
        else
            nExpand |= 0x01;
        if (nV % 2 == 0)
            nExpand |= 0x20;
        else
            nExpand |= 0x10;
        // Preset bit 0x04 keeps both axes. Example: nH 3 and nV 2 give 0x01 | 0x20 = 0x21, and
        // preset 0x04 keeps 0x21.
        if ((nPresetExpand & 0x04) != 0) {
            // 전방향 확장
        }
        else {
            // Bit 0x01 is tested before 0x02. Bit 0x01 keeps only the vertical bits (0x21 becomes
            // 0x20), and 0x02 keeps only the horizontal bits (0x21 becomes 0x01). A preset with
            // none of 0x01, 0x02 or 0x04 gives 0, meaning no expansion.
            if ((nPresetExpand & 0x01) != 0) {
                nExpand &= ~0x03;
            }
            else if((nPresetExpand & 0x02) != 0) {
                nExpand &= ~0x30;
            }
            else {
                nExpand = 0;
            }
        }
        return (byte) nExpand;
    }

    /**
     * The bytes are sign-extended on the way into CGPoint.Make, so a position set as 200 reads
     * back as -56.
     */
    public CGPoint GetScrollPos() {
        return CGPoint.Make(m_nScrollPos[0], m_nScrollPos[1]);
    }

    public String GetTitle() {
        return new String(m_strTitle);
    }

    /**
     * Returns the settings helper for one child slot, creating and caching it on first use.
     */
    public PrefsHelper GetViewConfig(int nFolderIndex, int nViewIndex) {

        // Folder index 36 is one past the 6x6 grid and stands for temporary views. This waits in 5
        // ms steps, ignoring interrupts, until the background fill started by InitTempViewConfig
        // has finished.
        if (nFolderIndex == 36) {
            while (!m_bTempViewInitialized) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) { }
            }
            // Temporary helpers are cached by getViewIndex's result, not by the raw ID. A slot
            // that is still empty after the fill gets a key built from a different format than the
            // one the fill uses.
            nViewIndex = TTSUIViewInfo.getViewIndex(nViewIndex);
            PrefsHelper pH = (PrefsHelper) m_pTempViewConfig[nViewIndex];
            if (pH == null) {
                Object[] args = new Object[1];
                args[0] = nViewIndex;
                String keyname = String.format(const_.S4(11775), args);
                Context context = TTSUIView.GetContext();
                pH = new PrefsHelper(context, keyname);
                m_pTempViewConfig[nViewIndex] = pH;
            }
            return pH;
        }
        // For grid views, config IDs are 1-based and 0 means none. A slot without an ID gets the
        // manager's next one, and the view set is saved at once so the ID survives a reload.
        int nH = nFolderIndex / 6;
        int nV = nFolderIndex % 6;
        PrefsHelper pH;
        int dwConfigID;
        if (m_pViewSet[nH][nV][nViewIndex].dwConfigID == 0) {
            m_pViewSet[nH][nV][nViewIndex].dwConfigID = TTSUIGlobal.GetInstance().g_screenSetManager.GetNextViewConfigID(m_nScreenSetIndex);
            SaveViewSet();
        }
        dwConfigID = m_pViewSet[nH][nV][nViewIndex].dwConfigID;
        // ID n is cached at m_pViewConfig[n - 1]; for example, ID 5 uses element 4. Valid IDs
        // therefore run from 1 to 324.
        dwConfigID--;
        pH = (PrefsHelper) m_pViewConfig[dwConfigID];
        // Load prebuilds helpers for every stored ID, so this path runs for IDs assigned after
        // loading or after Clear.
        if (pH == null) {
            String keyname = GetViewConfigKeyName(m_pViewSet[nH][nV][nViewIndex].dwConfigID);
            Context context = TTSUIView.GetContext();
            pH = new PrefsHelper(context, keyname);
            m_pViewConfig[dwConfigID] = pH;
        }
        return pH;
    }

    /**
     * A negative index is replaced by 99 so a key can still be built. The key is the format string
     * applied to the index and the config ID.
     */
    public String GetViewConfigKeyName(int dwConfigID) {
        int nID = m_nScreenSetIndex;
        if (nID < 0)
            nID = 99;
        Object[] args = new Object[2];
        args[0] = nID;
        args[1] = dwConfigID;
        String strFilePathConfig = String.format(const_.S4(11776), args);
        return strFilePathConfig;
    }

    /**
     * Reads a child's current or previous expand flags, or returns -1 for any other type.
     */
    public int GetViewState(int nH, int nV, int nChildViewIndex, int nType) {
        if (nType == _CHILDVIEW_STATE_EXPAND) {
            return m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandSet;
        }
        else if (nType == _CHILDVIEW_STATE_PREV_EXPAND) {
            return m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandPre;
        }
        else {
            return -1;
        }
    }

    /**
     * Resets the in-memory grid to empty, drops cached helpers, starts a new temporary-pool fill,
     * and sets the scroll to 0,0 and the title to empty. Nothing is written to disk.
     */
    public void InitSettings() {
        int nH;
        int nV;
        for (nH = 0; nH < 6; nH++) {
            for (nV = 0; nV < 6; nV++) {
                m_pFolderState[nH][nV].Init();
                for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                    m_pViewSet[nH][nV][nViewIndex].Init();
                }
            }
        }

        for (int i = 0; i < 324; i++) {
            m_pViewConfig[i] = null;
        }

        // The fill runs on a background thread and returns before the pool is ready; GetViewConfig
        // for folder 36 waits on the flag.
        InitTempViewConfig();

        m_nScrollPos[0] = 0;
        m_nScrollPos[1] = 0;
        m_strTitle = new String("");
    }

    /**
     * Fills every temporary-view helper off the calling thread, then sets m_bTempViewInitialized
     * and posts m_rTempViewInitRunnable to the Handler's thread.
     */
    public void InitTempViewConfig() {
        Thread tempViewThread = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < TEMP_VIEW_CONFIG_SIZE; i++) {
                    Object[] args = new Object[1];
                    args[0] = i;
                    // Every pool slot is overwritten, including any that GetViewConfig already
                    // filled while this loop was running.
                    String keyname = String.format(const_.S4(11774), args);
                    Context context = TTSUIView.GetContext();
                    PrefsHelper pH = new PrefsHelper(context, keyname);
                    m_pTempViewConfig[i] = pH;
                }
                // The flag is set here, before the post, so waiters can proceed even if the
                // Handler's thread is busy. The posted runnable sets it again on that thread.
                m_bTempViewInitialized = true;
                m_hTempViewInitThread.post(m_rTempViewInitRunnable);
            }
        };
        tempViewThread.start();
    }

    /**
     * Moves an existing child or adds a new dwViewID into folder nFolderID at nViewIndex. A move
     * passes nSrcViewIndex >= 0, as the flat index folder * MAX_CHILD_VIEW + slot; an add passes
     * nSrcViewIndex < 0. A negative nViewIndex appends after the last used slot. Returns the new
     * flat index, or -1 when the target is full or the source slot holds a different ID.
     */
    public int InsertChildView(int dwViewID, int nSrcViewIndex, int nFolderID, int nViewIndex) {
        int nFolderIndex1;
        int nFolderIndex2;
        int nViewIndex2;
        int nH, nV;
        VSChildViewSet curViewSet = new VSChildViewSet();
        boolean bActive = false;
        byte nExpand = 0;
        byte nExpandPre = 0;

        nFolderIndex1 = nSrcViewIndex / TTSUIFolderView.MAX_CHILD_VIEW;

        // A move inside one folder frees a slot first, so only the other cases need the target's
        // last slot (8) to be empty.
        if (nSrcViewIndex >= 0 && nFolderIndex1 == nFolderID) {
            ;
        }
        else {
            // Here nH holds the column and nV the row, so [nV][nH] is the same cell as
            // [row][column] elsewhere.
            nH = nFolderID % 6;
            nV = nFolderID / 6;

            if (m_pViewSet[nV][nH][8].dwViewID > 0) {
                return -1;
            }
        }

        // Source removal copies the view's IDs. It keeps the expand flags and active status only
        // for a move inside the same folder, then closes the gap by shifting later slots left.
        if (nSrcViewIndex >= 0) {
            nViewIndex2 = nSrcViewIndex % TTSUIFolderView.MAX_CHILD_VIEW;
            nFolderIndex2 = nFolderIndex1 % 6;
            nH = nFolderIndex1 / 6;

            if (dwViewID != m_pViewSet[nH][nFolderIndex2][nViewIndex2].dwViewID)
                return -1;

            curViewSet.dwViewID = m_pViewSet[nH][nFolderIndex2][nViewIndex2].dwViewID;
            curViewSet.dwConfigID = m_pViewSet[nH][nFolderIndex2][nViewIndex2].dwConfigID;

            if (nFolderIndex1 == nFolderID) {
                nExpand = m_pFolderState[nH][nFolderIndex2].pViewState[nViewIndex2].nExpandSet;
                nExpandPre = m_pFolderState[nH][nFolderIndex2].pViewState[nViewIndex2].nExpandPre;
                if (m_pFolderState[nH][nFolderIndex2].nActiveView == nViewIndex2)
                    bActive = true;
            }
            // Example: removing slot 2 copies slot 3 to 2 and so on through 8 to 7; slot 8 is then
            // zeroed below.
            for (int nCount = nViewIndex2; nCount < 8; nCount++) {
                m_pViewSet[nH][nFolderIndex2][nCount].dwViewID = m_pViewSet[nH][nFolderIndex2][nCount + 1].dwViewID;
                m_pViewSet[nH][nFolderIndex2][nCount].dwConfigID = m_pViewSet[nH][nFolderIndex2][nCount + 1].dwConfigID;
                m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandSet = m_pFolderState[nH][nFolderIndex2].pViewState[nCount + 1].nExpandSet;
                m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandPre = m_pFolderState[nH][nFolderIndex2].pViewState[nCount + 1].nExpandPre;
            }

            m_pViewSet[nH][nFolderIndex2][8].dwViewID = 0;
            m_pViewSet[nH][nFolderIndex2][8].dwConfigID = 0;
            SetViewExpand(nH, nFolderIndex2, 8, 0);

            // Keeps the active index on the same view, since views after the removed slot moved
            // down by one. If the removed view was active, slot 0 becomes active and its expand
            // flags become the folder's current flags.
            if (m_pFolderState[nH][nFolderIndex2].nActiveView > nViewIndex2) {
                m_pFolderState[nH][nFolderIndex2].nActiveView--;
            }
            else if (m_pFolderState[nH][nFolderIndex2].nActiveView == nViewIndex2) {
                m_pFolderState[nH][nFolderIndex2].nActiveView = 0;
                m_pFolderState[nH][nFolderIndex2].nExpandCur = m_pFolderState[nH][nFolderIndex2].pViewState[0].nExpandSet;
            }
        }
        else {
            // A new view has no config ID yet; GetViewConfig assigns one on first use.
            curViewSet.dwViewID = dwViewID;
            curViewSet.dwConfigID = 0;
        }

        nFolderIndex2 = nFolderID % 6;
        nH = nFolderID / 6;

        // The append position is one past the last non-empty slot. With slots 0 to 3 used, the
        // scan stops at 4; an empty folder gives 0.
        if (nViewIndex < 0) {
            int nCount;
            for (nCount = 8; nCount > 0; nCount--) {
                if (0 != m_pViewSet[nH][nFolderIndex2][nCount - 1].dwViewID) {
                    break;
                }
            }
            nViewIndex = nCount;
        }

        // Shifts the slots from nViewIndex up to 7 right by one. Slot 8 is free here, thanks to
        // either the fullness check or the removal above.
        for (int nCount = 8; nCount > nViewIndex; nCount--) {
            m_pViewSet[nH][nFolderIndex2][nCount].dwViewID = m_pViewSet[nH][nFolderIndex2][nCount - 1].dwViewID;
            m_pViewSet[nH][nFolderIndex2][nCount].dwConfigID = m_pViewSet[nH][nFolderIndex2][nCount - 1].dwConfigID;
            m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandSet = m_pFolderState[nH][nFolderIndex2].pViewState[nCount - 1].nExpandSet;
            m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandPre = m_pFolderState[nH][nFolderIndex2].pViewState[nCount - 1].nExpandPre;
        }
        m_pViewSet[nH][nFolderIndex2][nViewIndex].dwViewID = curViewSet.dwViewID;
        m_pViewSet[nH][nFolderIndex2][nViewIndex].dwConfigID = curViewSet.dwConfigID;
        m_pFolderState[nH][nFolderIndex2].pViewState[nViewIndex].nExpandSet = nExpand;
        m_pFolderState[nH][nFolderIndex2].pViewState[nViewIndex].nExpandPre = nExpandPre;

        // If the placed view wasn't active and the folder now holds other views, an active index
        // at or after the insert point shifts right with its view. Otherwise, when the view was
        // active or is the folder's only view, its new slot becomes active.
        if (!bActive && (nViewIndex != 0 || m_pViewSet[nH][nFolderIndex2][1].dwViewID != 0)) {
            if (m_pFolderState[nH][nFolderIndex2].nActiveView >= nViewIndex) {
                m_pFolderState[nH][nFolderIndex2].nActiveView++;
            }
        }
        else {
            m_pFolderState[nH][nFolderIndex2].nActiveView = (byte) nViewIndex;
        }

        // Copies nExpand into the folder's current flags when the placed view ended up active and
        // either nFolderIndex1 differs from the target or the view was active before. nExpand is 0
        // unless the move stayed inside one folder.
        if ((nFolderIndex1 != nFolderID || bActive) && nViewIndex == m_pFolderState[nH][nFolderIndex2].nActiveView) {
            m_pFolderState[nH][nFolderIndex2].nExpandCur = nExpand;
        }

        // Both files are queued for an asynchronous rewrite; the returned index can be used at
        // once.
        SaveViewSet();
        SaveState();

        // For example, folder 4, slot 2 gives 4 * MAX_CHILD_VIEW + 2.
        return nFolderID * TTSUIFolderView.MAX_CHILD_VIEW + nViewIndex;
    }

    /**
     * Replaces the whole in-memory screen set with screen set nScreenSetID, and returns 0 on every
     * path.
     */
    public int Load(int nScreenSetID, String strName) {
        Clear();
        m_nScreenSetIndex = nScreenSetID;
        // A negative ID resets to an empty in-memory set with no file paths, so the later Save
        // calls write nothing.
        if (nScreenSetID < 0) {

            InitSettings();
            return 0;
        }
        SetFilePath();

        // The view-set file must hold exactly one record per slot, in row, column, slot order. A
        // missing or short file sends Load to the default branch, which erases all config
        // preferences.
        int nBufSize = VSChildViewSet.sizeof() * 6 * 6 * TTSUIFolderView.MAX_CHILD_VIEW;
        byte[] pBuf = new byte[nBufSize];

        if (ReadFile(pBuf, nBufSize, m_strFilePathViewSet) == 0) {
            int nOffset = 0;
            for (int nH = 0; nH < 6; nH++) {
                for (int nV = 0; nV < 6; nV++) {
                    for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                        nOffset = m_pViewSet[nH][nV][nViewIndex].ReadFromByteArray(pBuf, nOffset);
                    }
                }
            }
            // The title comes from the caller, not from disk. SetTheme then remaps every stored
            // view ID through the theme table.
            m_strTitle = new String(strName);
            SetTheme();
            nBufSize = VSFolderState.sizeof() * 6 * 6;
            pBuf = new byte[nBufSize];
            // A missing or short state file is replaced with defaults (slot 0 active, folder
            // shown, no expansion), which are saved at once.
            if (ReadFile(pBuf, nBufSize, m_strFilePathState) == 0) {
                nOffset = 0;
                for (int nH = 0; nH < 6; nH++) {
                    for (int nV = 0; nV < 6; nV++) {
                        nOffset = m_pFolderState[nH][nV].ReadFromByteArray(pBuf, nOffset);
                    }
                }
            }
            else {
                for (int nH = 0; nH < 6; nH++) {
                    for (int nV = 0; nV < 6; nV++) {
                        m_pFolderState[nH][nV].nActiveView = 0;
                        m_pFolderState[nH][nV].nShow = 1;
                        m_pFolderState[nH][nV].nExpandCur = 0;
                        for (int nCount = 0; nCount < TTSUIFolderView.MAX_CHILD_VIEW; nCount++) {
                            SetViewExpand(nH, nV, nCount, 0);
                        }
                    }
                }
                SaveState();
            }
            // The scroll bytes are read straight into m_nScrollPos; on failure it holds 2,2 and is
            // saved.
            if (ReadFile(m_nScrollPos, m_nScrollPos.length, m_strFilePathScroll) != 0) {
                m_nScrollPos[0] = 2;
                m_nScrollPos[1] = 2;
                SaveScroll();
            }
            int dwConfigID;
            String keyname;

            // Prebuilds a helper for every stored config ID so GetViewConfig finds it cached. An
            // ID of 0 or below means none.
            for (int nH = 0; nH < 6; nH++) {
                for (int nV = 0; nV < 6; nV++) {
                    for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                        dwConfigID = m_pViewSet[nH][nV][nViewIndex].dwConfigID;
                        if (dwConfigID <= 0) {
                            continue;
                        }
                        dwConfigID--;
                        keyname = GetViewConfigKeyName(m_pViewSet[nH][nV][nViewIndex].dwConfigID);
                        Context context = TTSUIView.GetContext();
                        PrefsHelper pH = new PrefsHelper(context, keyname);
                        m_pViewConfig[dwConfigID] = pH;
                    }
                }
            }
        }
        else {
            // With no readable view set, this wipes the preference data for all 324 config IDs of
            // this index. It then seeds from the default info for this index: its preset, or an
            // empty grid with scroll 2,2. Finally it writes all three files and registers the set
            // with the manager.
            for (int nCount = 1; nCount <= 324; nCount++) {
                RemoveViewConfigFile(nCount);
            }
            TTSScreenSetInfo sInfo = TTSUIViewInfo.getDefaultScreenSetInfo(m_nScreenSetIndex);
            TTSPresetInfo preset = sInfo.preset;
            if (preset != null) {
                LoadPreset(preset);
            }
            else {
                RemoveAllViews();

                m_nScrollPos[0] = 2;
                m_nScrollPos[1] = 2;
            }
            m_strTitle = new String(sInfo.name);
            SaveViewSet();
            SaveState();
            SaveScroll();
            TTSUIGlobal.GetInstance().g_screenSetManager.InitScreenSet(m_nScreenSetIndex, m_strTitle);
        }
        return 0;
    }

    /**
     * Rebuilds the grid from a preset, then hides the neighbours covered by expanded folders. It
     * changes memory only, sets the scroll to 2,2 and always returns 0.
     */
    public int LoadPreset(TTSPresetInfo pPresetInfo) {
        int nViewIndex = 0;
        Clear();
        m_strTitle = new String(pPresetInfo.szName);
        for (int nH = 0; nH < 6; nH++) {
            for (int nV = 0; nV < 6; nV++) {
                m_pFolderState[nH][nV].nActiveView = 0;
                m_pFolderState[nH][nV].nShow = 1;
                for (int nCount = 0; nCount < TTSUIFolderView.MAX_CHILD_VIEW; nCount++) {
                    m_pViewSet[nH][nV][nCount].dwViewID = 0;
                    m_pViewSet[nH][nV][nCount].dwConfigID = 0;
                    SetViewExpand(nH, nV, nCount, 0);
                    // The first pass reads view IDs in folder-by-folder order, up to cntView of
                    // them.
                    if (nViewIndex < pPresetInfo.cntView) {
                        m_pViewSet[nH][nV][nCount].dwViewID = pPresetInfo.viewIDs[nViewIndex];
                        if (m_pViewSet[nH][nV][nCount].dwViewID > 0) {
                            m_pFolderState[nH][nV].pViewState[nCount].nExpandSet = GetPresetExpand(nH, nV, pPresetInfo.viewExpandState[nViewIndex]);
                        }
                    }
                    nViewIndex++;
                }
                // The second pass rewrites slots 0 to 8 from a 3 x 3 block of an 18-wide preset
                // grid, with base nH * 54 + nV * 3 and rows 18 apart. Example: nH 1 and nV 2 use
                // elements 60-62, 78-80 and 96-98 for slots 0-2, 3-5 and 6-8.
                int nCount = nH * 54 + nV * 3;
                for (int nY = 0; nY < 3; nY++) {
                    for (int nX = 0; nX < 3; nX++) {
                        SetViewExpand(nH, nV, nY * 3 + nX, 0);
                        m_pViewSet[nH][nV][nY * 3 + nX].dwViewID = pPresetInfo.viewIDs[nCount + nX];
                        if (m_pViewSet[nH][nV][nY * 3 + nX].dwViewID > 0) {
                            m_pFolderState[nH][nV].pViewState[nY * 3 + nX].nExpandSet =
                                    GetPresetExpand(nH, nV, pPresetInfo.viewExpandState[nCount + nX]);
                        }
                    }
                    nCount += 18;
                }
                // nActiveView was set to 0 above, so the folder starts with slot 0's expand flags.
                int nActiveView = m_pFolderState[nH][nV].nActiveView;
                m_pFolderState[nH][nV].nExpandCur = m_pFolderState[nH][nV].pViewState[nActiveView].nExpandSet;
            }
        }
        // SetTheme remaps the IDs before the cover pass, which reads only expand flags.
        SetTheme();
        // In the cover pass, each shown, expanded folder hides the neighbours its flags point at.
        // Flags 0x01 and 0x02 move the column by -1 and +1, and 0x10 and 0x20 move the row by -1
        // and +1. Example: row 2, column 3 with flag 0x11 hides [2][2], [1][3] and [1][2].
        for (int nH = 0; nH < 6; nH++) {
            for (int nV = 0; nV < 6; nV++) {
                int flag;
                // Folders hidden earlier in this scan are skipped, so a covered folder never hides
                // others.
                if (m_pFolderState[nH][nV].nShow == 0)
                    continue;
                else if (m_pFolderState[nH][nV].nExpandCur == 0)
                    continue;

                flag = m_pFolderState[nH][nV].nExpandCur;
                int nExpandH = nV;
                int nExpandV = nH;

                if ((flag & 0x01) != 0) nExpandH = nV - 1;
                else if ((flag & 0x02) != 0) nExpandH = nV + 1;
                if ((flag & 0x10) != 0) nExpandV = nH - 1;
                else if ((flag & 0x20) != 0) nExpandV = nH + 1;

                // If either target is off the grid, nothing is hidden, even on the axis that would
                // fit.
                if (nExpandH < 0 || nExpandH >= 6)
                    continue;
                else if (nExpandV < 0 || nExpandV >= 6)
                    continue;

                if ((flag & 0x03) != 0 && (flag & 0x30) != 0) {
                    m_pFolderState[nH][nExpandH].nShow = 0;
                    m_pFolderState[nExpandV][nV].nShow = 0;
                    m_pFolderState[nExpandV][nExpandH].nShow = 0;
                }
                else if ((flag & 0x03) != 0) {
                    m_pFolderState[nH][nExpandH].nShow = 0;
                }
                else if ((flag & 0x30) != 0) {
                    m_pFolderState[nExpandV][nV].nShow = 0;
                }
            }
        }
        m_nScrollPos[0] = 2;
        m_nScrollPos[1] = 2;
        return 0;
    }

    /**
     * Returns 0 only when a single read fills exactly nSize bytes. A missing file, an I/O error or
     * fewer bytes give -1, and the buffer may be partly overwritten even then. A longer file still
     * succeeds, and only its first nSize bytes are read.
     */
    public int ReadFile(byte[] pBuf, int nSize, String strFilePath) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(strFilePath);
        }
        catch (FileNotFoundException e) { }
        if (fin == null) {
            return -1;
        }
        int nRead = -1;
        try {
            nRead = fin.read(pBuf, 0, nSize);
        }
        catch (IOException e) { }
        try {
            fin.close();
        }
        catch(IOException e) { }
        if (nRead != nSize) {
            return -1;
        }
        return 0;
    }

    /**
     * Empties every folder, drops the cached helpers and marks all folders shown. Unlike SetEmpty,
     * it leaves stored preferences and files alone.
     */
    public void RemoveAllViews() {
        int nH;
        int nV;
        for (nH = 0; nH < 6; nH++) {
            for (nV = 0; nV < 6; nV++) {
                m_pFolderState[nH][nV].Init();
                for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                    m_pViewSet[nH][nV][nViewIndex].Init();
                }
            }
        }

        for (int i = 0; i < 324; i++) {
            m_pViewConfig[i] = null;
        }

        // Runs after Init, so nShow ends as 1 whatever Init left in it.
        for (nH = 0; nH < 6; nH++) {
            for (nV = 0; nV < 6; nV++) {
                m_pFolderState[nH][nV].nShow = 1;
            }
        }
    }

    /**
     * Removes the view at a flat folder index and slot after checking its ID. Later slots shift
     * left, and the active index stays on the same view. The view's config ID is then released and
     * its preference data cleared. Returns -1 on an ID mismatch, else 0.
     */
    public int RemoveChildView(int dwViewID, int nFolderIndex, int nViewIndex) {
        int nFolderIndex2 = nFolderIndex % 6;
        int nH = nFolderIndex / 6;
        int dwConfigID;

        if (dwViewID != m_pViewSet[nH][nFolderIndex2][nViewIndex].dwViewID)
            return -1;

        dwConfigID = m_pViewSet[nH][nFolderIndex2][nViewIndex].dwConfigID;
        for (int nCount = nViewIndex; nCount < 8; nCount++) {
            m_pViewSet[nH][nFolderIndex2][nCount].dwViewID = m_pViewSet[nH][nFolderIndex2][nCount + 1].dwViewID;
            m_pViewSet[nH][nFolderIndex2][nCount].dwConfigID = m_pViewSet[nH][nFolderIndex2][nCount + 1].dwConfigID;
            m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandSet = m_pFolderState[nH][nFolderIndex2].pViewState[nCount + 1].nExpandSet;
            m_pFolderState[nH][nFolderIndex2].pViewState[nCount].nExpandPre = m_pFolderState[nH][nFolderIndex2].pViewState[nCount + 1].nExpandPre;
        }
        m_pViewSet[nH][nFolderIndex2][8].dwViewID = 0;
        m_pViewSet[nH][nFolderIndex2][8].dwConfigID = 0;
        SetViewExpand(nH, nFolderIndex2, 8, 0);

        if (m_pFolderState[nH][nFolderIndex2].nActiveView > nViewIndex) {
            m_pFolderState[nH][nFolderIndex2].nActiveView--;
        }
        else if (m_pFolderState[nH][nFolderIndex2].nActiveView == nViewIndex) {
            m_pFolderState[nH][nFolderIndex2].nActiveView = 0;
            m_pFolderState[nH][nFolderIndex2].nExpandCur = m_pFolderState[nH][nFolderIndex2].pViewState[0].nExpandSet;
        }

        SaveViewSet();
        SaveState();

        // The layout files are queued first. The config ID goes back to the manager only if one
        // was assigned.
        if (dwConfigID > 0) {
            TTSUIGlobal.GetInstance().g_screenSetManager.RemoveViewConfigID(m_nScreenSetIndex, dwConfigID);
            RemoveViewConfigFile(dwConfigID);
        }

        return 0;
    }

    /**
     * Detaches a slot's config ID, saves the view set, returns the ID to the manager and clears
     * its preference data. A slot with no ID is left as is.
     */
    public void RemoveViewConfig(int nFolderIndex, int nChildViewIndex) {
        int nH = nFolderIndex / 6;
        int nV = nFolderIndex % 6;
        int dwConfigID = m_pViewSet[nH][nV][nChildViewIndex].dwConfigID;
        if (dwConfigID == 0) {
            return;
        }
        m_pViewSet[nH][nV][nChildViewIndex].dwConfigID = 0;
        SaveViewSet();
        TTSUIGlobal.GetInstance().g_screenSetManager.RemoveViewConfigID(m_nScreenSetIndex, dwConfigID);
        RemoveViewConfigFile(dwConfigID);
    }

    /**
     * ID 0 means none and is ignored. Otherwise this clears the named SharedPreferences file;
     * apply commits to memory at once and to disk in the background.
     */
    public void RemoveViewConfigFile(int nConfigID) {
        if (nConfigID == 0) {
            return;
        }
        String keyname = GetViewConfigKeyName(nConfigID);
        Context context = TTSUIView.GetContext();
        SharedPreferences.Editor ed = context.getSharedPreferences(keyname, Context.MODE_PRIVATE).edit();
        ed.clear();
        ed.apply();
    }

    /**
     * Queues the two scroll bytes, x then y, to the scroll file.
     */
    public int SaveScroll() {
        if (m_nScreenSetIndex < 0) {
            return 0;
        }
        WriteFile(m_nScrollPos, m_nScrollPos.length, m_strFilePathScroll);
        return 0;
    }

    /**
     * Serializes all 36 folder states in row-major order, the same order Load reads them back.
     */
    public int SaveState() {
        if (m_nScreenSetIndex < 0) {
            return 0;
        }
        int nBufSize = VSFolderState.sizeof() * 6 * 6;
        byte[] pBuf = new byte[nBufSize];
        int nOffset = 0;
        for (int nH = 0; nH < 6; nH++) {
            for (int nV = 0; nV < 6; nV++) {
                nOffset = m_pFolderState[nH][nV].WriteToByteArray(pBuf, nOffset);
            }
        }
        WriteFile(pBuf, nBufSize, m_strFilePathState);
        return 0;
    }

    /**
     * Persists one child's helper. For grid slots, an unassigned ID does nothing, and an ID with
     * no cached helper is released through RemoveViewConfig instead.
     */
    public int SaveViewConfig(int nFolderIndex, int nChildViewIndex) {
        if (nFolderIndex == 36) {
            int nTempViewIndex = TTSUIViewInfo.getViewIndex(nChildViewIndex);
            PrefsHelper pH = (PrefsHelper) m_pTempViewConfig[nTempViewIndex];
            if (pH != null)
                pH.apply();
            // temporary views have no slot in the screen set grid
            return 0;
        }
        if (m_nScreenSetIndex < 0) {
            return 0;
        }
        int nH = nFolderIndex / 6;
        int nV = nFolderIndex % 6;
        if (m_pViewSet[nH][nV][nChildViewIndex].dwConfigID == 0) {
            return 0;
        }
        int dwConfigID = m_pViewSet[nH][nV][nChildViewIndex].dwConfigID;
        dwConfigID--;
        PrefsHelper pH = (PrefsHelper) m_pViewConfig[dwConfigID];
        if (pH != null) {
            pH.apply();
        }
        else {
            RemoveViewConfig(nFolderIndex, nChildViewIndex);
        }
        return 0;
    }

    /**
     * Serializes every slot, in row, column, slot order, into one buffer sized for all of them;
     * Load reads the same layout back.
     */
    public int SaveViewSet() {
        if (m_nScreenSetIndex < 0) {
            return 0;
        }
        int nBufSize = VSChildViewSet.sizeof() * 6 * 6 * TTSUIFolderView.MAX_CHILD_VIEW;
        byte[] pBuf = new byte[nBufSize];
        int nOffset = 0;
        for (int nH = 0; nH < 6; nH++) {
            for (int nV = 0; nV < 6; nV++) {
                for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                    nOffset = m_pViewSet[nH][nV][nViewIndex].WriteToByteArray(pBuf, nOffset);
                }
            }
        }
        WriteFile(pBuf, nBufSize, m_strFilePathViewSet);
        return 0;
    }

    /**
     * Wipes the saved screen set: first the preference files for all 324 config IDs, then an empty
     * grid written to both layout files and registered again with the manager under the current
     * title. The scroll file is left as it was.
     */
    public void SetEmpty() {
        if (m_nScreenSetIndex < 0) {
                return;
        }
        Clear();
        for (int nCount = 1; nCount <= 324; nCount++) {
            RemoveViewConfigFile(nCount);
        }
        RemoveAllViews();
        SaveViewSet();
        SaveState();
        TTSUIGlobal.GetInstance().g_screenSetManager.InitScreenSet(m_nScreenSetIndex, m_strTitle);
    }

    /**
     * Builds the per-set directory under the manager's base dir, plus the three file paths inside
     * it. The result of mkdir is ignored, and mkdir creates only the last directory level, so the
     * base dir must already exist.
     */
    public void SetFilePath() {
        int nID = m_nScreenSetIndex;
        if (nID < 0)
            nID = 99;
        Object[] args = new Object[1];
        String baseDir = TTSUIGlobal.GetInstance().g_screenSetManager.GetBaseDir();
        args[0] = nID;
        m_strFileDir = baseDir + String.format(const_.S4(11777), args);
        File file = new File(m_strFileDir);
        file.mkdir();
        m_strFileDir += File.separator;
        args[0] = nID;
        m_strFilePathViewSet = m_strFileDir + String.format(const_.S4(11778), args);
        args[0] = nID;
        m_strFilePathState = m_strFileDir + String.format(const_.S4(11779), args);
        args[0] = nID;
        m_strFilePathScroll = m_strFileDir + String.format(const_.S4(11780), args);
    }

    /**
     * An expand change goes to the active child's view state without saving, so bSave triggers a
     * single SaveState for every type, even an unknown one.
     */
    public void SetFolderState(int nH, int nV, int nType, int nValue, int nInfo, boolean bSave) {
        if (nType == _FOLDER_STATE_ACTIVEVIEW) {
            m_pFolderState[nH][nV].nActiveView = (byte) nValue;
        }
        else if (nType == _FOLDER_STATE_SHOW) {
            m_pFolderState[nH][nV].nShow = (byte) nValue;
        }
        else if (nType == _FOLDER_STATE_EXPAND) {
            SetViewState(nH, nV, m_pFolderState[nH][nV].nActiveView, _CHILDVIEW_STATE_EXPAND, nValue, nInfo, false);
        }
        if (bSave) {
            SaveState();
        }
    }

    /**
     * Moves the current in-memory layout to a new index. It sets new paths, wipes config
     * preferences under the new index's keys, writes all three files and registers the set with
     * the manager. A null title keeps the current one.
     */
    public int SetScreenSetIndex(int nScreenSetIndex, String strTitle) {
        m_nScreenSetIndex = nScreenSetIndex;
        SetFilePath();
        for (int nCount = 1; nCount <= 324; nCount++) {
            RemoveViewConfigFile(nCount);
        }
        SaveViewSet();
        SaveState();
        SaveScroll();
        if (strTitle != null)
            m_strTitle = new String(strTitle);
        TTSUIGlobal.GetInstance().g_screenSetManager.InitScreenSet(m_nScreenSetIndex, m_strTitle);
        return 0;
    }

    /**
     * Each coordinate is truncated to one byte, so 300 wraps to 44 and 200 to -56. Every call
     * queues a file write.
     */
    public void SetScrollPos(CGPoint ptPos) {
        m_nScrollPos[0] = (byte)ptPos.x;
        m_nScrollPos[1] = (byte)ptPos.y;
        SaveScroll();
    }

    /**
     * Remaps every positive view ID through getViewIDByTheme with theme 0; empty slots (0) are
     * left alone.
     */
    public void SetTheme() {
        for (int nH = 0; nH < 6; nH++) {
            for (int nV = 0; nV < 6; nV++) {
                for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                    int dwViewID = m_pViewSet[nH][nV][nViewIndex].dwViewID;
                    if (dwViewID > 0) {
                        m_pViewSet[nH][nV][nViewIndex].dwViewID = TTSUIViewInfo.getViewIDByTheme(dwViewID, 0);
                    }
                }
            }
        }
    }

    /**
     * Silently ignores a null title, an empty one, or one longer than 20 UTF-16 chars. The manager
     * is told only when the index is not negative.
     */
    public void SetTitle(String strTitle) {
        if (strTitle == null) {
            return;
        }
        int nLen = strTitle.length();
        if (nLen == 0 || nLen > 20) {
            return;
        }
        m_strTitle = new String(strTitle);
        if (m_nScreenSetIndex >= 0) {
            TTSUIGlobal.GetInstance().g_screenSetManager.SetScreenSetTitle(m_nScreenSetIndex, m_strTitle);
        }
    }

    /**
     * Sets the current and previous expand flags to the same value, so any remembered earlier
     * state is lost.
     */
    public void SetViewExpand(int nH, int nV, int nChildViewIndex, int nFlag) {
        m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandSet = (byte)nFlag;
        m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandPre = (byte)nFlag;
    }

    /**
     * For the expand type with nInfo 1, the child's stored flags are updated too, and the old
     * value moves to nExpandPre only when it changes. The folder's current flags always take
     * nValue. Other types lead only to the optional save.
     */
    public void SetViewState(int nH, int nV, int nChildViewIndex, int nType, int nValue, int nInfo, boolean bSave) {
        if (nType == _CHILDVIEW_STATE_EXPAND) {
            int nExpandSet;
            if (nInfo == 1) {
                // Expand Mode 변경이 있으면 마지막 상태 저장
                nExpandSet = m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandSet;
                // The values are compared as bytes, so an nValue of 0x120 counts as 0x20.
                if (nExpandSet != (byte)nValue) {
                    m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandPre =
                            m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandSet;
                    m_pFolderState[nH][nV].pViewState[nChildViewIndex].nExpandSet = (byte)nValue;
                }
            }
            m_pFolderState[nH][nV].nExpandCur = (byte)nValue;
        }
        if (bSave) {
            SaveState();
        }
    }

    /**
     * Each call queues the write on a single background thread, in call order, and returns before
     * the data is on disk. pBuf is read when the write runs, and errors are discarded.
     */
    public void WriteFile(byte[] pBuf, int nSize, String strFilePath) {
        // The Thread object serves only as a Runnable: the executor calls run on its own thread,
        // and this Thread is never started.
        Thread saveFile = new Thread() {
            @Override
            public void run() {
                FileOutputStream fon = null;
                try {
                    fon = new FileOutputStream(strFilePath);
                }
                catch (FileNotFoundException e) {
                }
                if (fon == null) {
                    return;
                }
                try {
                    fon.write(pBuf, 0, nSize);
                }
                catch (IOException e) { }
                try {
                    fon.close();
                }
                catch (IOException e) { }
            }
        };
        m_writeExecutor.execute(saveFile);
    }

    // Runtime Variables -----------------------------------------------------------------------------------------------------
    public volatile boolean m_bTempViewInitialized = false;
    /**
     * Static, so writes from every instance share one queue and run one at a time in submission
     * order.
     */
    private static final ExecutorService m_writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * new Handler() binds to the Looper of the thread that constructs this object, so that thread
     * must have one.
     */
    public final Handler m_hTempViewInitThread = new Handler();
    public final Runnable m_rTempViewInitRunnable = new Runnable () {
        @Override
        public void run() {
            m_bTempViewInitialized = true;
        }
    };

    // Class Variable -----------------------------------------------------------------------------------------------
    public int m_nScreenSetIndex;
    /**
     * Indexed [row][column][slot]. Each entry holds a view ID (0 for empty) and a 1-based config
     * ID (0 for none).
     */
    public VSChildViewSet[][][] m_pViewSet;
    /**
     * Indexed [row][column]. Each entry holds the active slot, the shown flag, the current expand
     * flags, and each slot's current and previous expand flags.
     */
    public VSFolderState[][] m_pFolderState;
    /**
     * Scroll x and y as signed bytes, written to disk as they are.
     */
    public byte[] m_nScrollPos;
    /**
     * Cache of grid helpers, indexed by config ID minus 1.
     */
    public Object[] m_pViewConfig;
    public Object[] m_pTempViewConfig;
    public String m_strTitle, m_strFileDir;
    public String m_strFilePathViewSet, m_strFilePathState, m_strFilePathScroll;

    /**
     * Allocates every grid entry up front so no element is null. It starts with index -1, so
     * nothing is saved, and InitSettings starts the background fill of the temporary pool.
     */
    public TTSUIScreenSettingsInfo() {
        int nH;
        int nV;
        m_pViewSet = new VSChildViewSet[6][6][TTSUIFolderView.MAX_CHILD_VIEW];
        m_pFolderState = new VSFolderState[6][6];
        for (nH = 0; nH < 6; nH++) {
            for (nV = 0; nV < 6; nV++) {
                m_pFolderState[nH][nV] = new VSFolderState();
                for (int nViewIndex = 0; nViewIndex < TTSUIFolderView.MAX_CHILD_VIEW; nViewIndex++) {
                    m_pViewSet[nH][nV][nViewIndex] = new VSChildViewSet();
                }
            }
        }

        m_nScrollPos = new byte[2];
        m_pViewConfig = new Object[324];
        m_pTempViewConfig = new Object[TEMP_VIEW_CONFIG_SIZE];

        m_nScreenSetIndex = -1;
        InitSettings();
    }

    /**
     * Reads nSize bytes as a little-endian unsigned value, with each negative byte lifted by 256.
     * Example: {0x34, 0x12} with size 2 gives 0x1234 = 4660. This only makes sense for sizes 1 to
     * 4, because Java uses only the low five bits of a shift count.
     */
    public static int ByteArrayToInteger(byte[] pBuf, int nOffset, int nSize)
    {
        int nRetValue = 0;
        int nCount;
        int nByte;
        for (nCount = 0; nCount < nSize; nCount++) {
            nByte = pBuf[nOffset + nCount];
            if (nByte < 0) {
                nByte += 256;
            }
            nRetValue |= (nByte << (8 * nCount));
        }
        return nRetValue;
    }

    /**
     * Writes the low nSize bytes of nValue, least significant first, which is the inverse of
     * ByteArrayToInteger. Example: 4660 with size 2 gives {0x34, 0x12}, and 300 with size 1 gives
     * 44.
     */
    public static void IntegerToByteArray(int nValue, byte[] pBuf, int nOffset, int nSize)
    {
        int nCount;
        for (nCount = 0; nCount < nSize; nCount++) {
            pBuf[nOffset + nCount] = (byte)((nValue >>> (8 * nCount)) & 0xFF);
        }
    }

    /**
     * Drops both helper caches when the collector finalizes the object; any failure from
     * super.finalize is ignored.
     */
    @Override
    public void finalize()
    {
        Clear();
        ClearTempViewConfig();
        try {
            super.finalize();
        } catch (Throwable e) { }
    }
}
