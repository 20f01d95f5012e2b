/*
 * A selector control that pairs a combo button listing account numbers with a secure password
 * input, both backed by the app-wide AccountManager. A caller first calls one of the
 * initAccountCtrl overloads. It registers this view as the manager's listener, lets setType choose
 * the account list, selected index and keypad type for the account kind, fills the combo and shows
 * the stored password length. A user pick comes back through onSelecetdIndex, which writes the new
 * index into the manager and rebuilds the control. OnPasswordData refreshes the password length
 * whenever the manager reports new password data.
 */
package kr.co.prilevio.kiwoomherot.Controls.LUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvinix.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherot.Controls.SUI.SUIComboButton;
import kr.co.prilevio.kiwoomherot.R;
import kr.co.prilevio.kiwoomherot.TTSUI.TTSUIChildViewController;
import kr.co.prilevio.kiwoomherot.manager.AccountManager;
import kr.co.prilevio.kiwoomherot.manager.Theme.ThemeManager;
import kr.co.prilevio.kiwoomherot.proto.App;

import unnamed.Account;
import unnamed.ViewUtil;

public class LUIAccount extends LinearLayout implements LUIComboButton.OnLUIComboListener, AccountManager.OnAccountManagerListener {

    public LinearLayout mBG;
    public SUIComboButton m_comboBtn;
    public LUISecureKeyboard m_secureInput;

    /**
     * Account kinds passed as type to initAccountCtrl; each one picks which manager list and index
     * pair setType and setAccountFullNumber use.
     */
    public static final int ACCOUNT_JUMUN		= 0;
    public static final int ACCOUNT_ICHEA		= 1;
    public static final int ACCOUNT_EXCHANGE	= 2;
    public static final int ACCOUNT_JUMUN_SHORT	= 3;
    public static final int ACCOUNT_CHULGEUM	= 4;
    /**
     * Selected row, reloaded from the manager's per-kind index in setType and read back from the
     * combo in setAccountFullNumber.
     */
    public int mAccountIndex = 0;
    public String mAccountFullNumber;
    public ArrayList<String> m_accountData;
    public int mType;
    public AccountManager mAccountManager;
    public TTSUIChildViewController mParentView;

    public LUIAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater vi = (LayoutInflater)context.getSystemService(const_.S3(8779));
        // With attachToRoot true, inflate returns the root, so mBG is this view itself and the
        // gravity and padding apply to it.
        mBG = (LinearLayout)vi.inflate(R.layout.luiaccount, this, true);
        mBG.setGravity(Gravity.CENTER);
        int bazic_pdding = 3;
        mBG.setPadding(bazic_pdding, 0, bazic_pdding,0);
        // Must run after inflation because it looks up the inflated children by id.
        initAccount();
    }

    /**
     * Registers this view as the combo's listener so picks reach onSelecetdIndex, and leaves
     * m_accountData empty, so the build methods return early until setType fills it.
     */
    private void initAccount(){
        ThemeManager theme = App.getInstance().getThemeManager();

        m_comboBtn = (SUIComboButton)findViewById(R.id.luiAccount_ComboBtn);
        ViewUtil.setViewMode(m_comboBtn, View.INVISIBLE);
        ViewUtil.setViewSubMode(m_comboBtn, View.INVISIBLE);
        m_comboBtn.setOnLUIComboListener(this);
        m_comboBtn.invalidate();

        m_secureInput = (LUISecureKeyboard)findViewById(R.id.luiAccount_SecureInput);
        ViewUtil.setViewMode(m_secureInput, View.INVISIBLE);
        // theme drawable key
        m_secureInput.setBackgroundDrawable(theme.getDrawable(268435609));
        m_accountData = new ArrayList<String>();
    }

    /**
     * Rebuilds the combo after a selection change; it fetches the manager, loads accounts and
     * shows the password length only when no initAccountCtrl call has set mAccountManager yet.
     */
    private void setAccountCtrl()
    {
        if( mAccountManager == null ){
            mAccountManager = App.getInstance().getAccountManager();
            mAccountManager.setOnAccountManagerListener(this);
            if( 0 >= mAccountManager.getIcheAccountList().size() )
            {
                mAccountManager.setAccount();
            }
            setSecureInput( mAccountManager.getPwdLength(mType) );
        }
        setType(mType);
        // With no accounts the combo keeps its previous contents and the password display is not
        // refreshed.
        if( 0 >= m_accountData.size() )	return;

        int szAcc = m_accountData.size();
        // The dropdown height caps at four rows: 2 accounts give 2 * LIST_ROW_HEIGHT, 6 give 4 *
        // LIST_ROW_HEIGHT.
        if( szAcc < 4 )
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * szAcc, mParentView);
        }
        else
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * 4, mParentView);
        }
        m_comboBtn.setChangedIndex(mAccountIndex);
        m_secureInput.setPassText( mAccountManager.getPwdLength(mType) );

    }
    /**
     * Takes the combo's current row, stores it as the manager's selected index for this kind, then
     * reads that account's prefix into mAccountFullNumber; the short order kind shares the order
     * index.
     */
    private void setAccountFullNumber()
    {
        mAccountIndex = m_comboBtn.getSelectedIdex();
        Account selAccountInfo = null;
        switch( mType )
        {
            case ACCOUNT_JUMUN:
                mAccountManager.setJoomoonAccountIdx( mAccountIndex );
                selAccountInfo = mAccountManager.getSelectedJoomoonAccountInfo();
                break;
            case ACCOUNT_ICHEA:
                mAccountManager.setIcheAccountIdx( mAccountIndex );
                selAccountInfo = mAccountManager.getSelectedIcheAccountInfo();
                break;
            case ACCOUNT_EXCHANGE:
                mAccountManager.setHwanjeonAccountIdx( mAccountIndex );
                selAccountInfo = mAccountManager.getSelectedHwanjeonAccountInfo();
                break;
            case ACCOUNT_JUMUN_SHORT:
                mAccountManager.setJoomoonAccountIdx( mAccountIndex );
                selAccountInfo = mAccountManager.getSelectedJoomoonAccountInfo();
                break;
            case ACCOUNT_CHULGEUM:
                mAccountManager.setChulgeumAccountIdx(mAccountIndex);
                selAccountInfo = mAccountManager.getSelectedChulgeumAccountInfo();
                break;
            // An unknown kind leaves both the manager and mAccountFullNumber unchanged.
            default:
                return;
        }

        mAccountFullNumber = selAccountInfo.getAccountPrefix();

    }
    /* ======================================= */
    /*            External Interface           */
    /* ======================================= */
    public int getCurrentIndex()
    {
        return mAccountIndex;
    }

    public void setCurrentIndex( int idx )
    {
        mAccountIndex = idx;
        m_comboBtn.setChangedIndex(mAccountIndex);
    }

    public String getAccountNumber()
    {
        return m_comboBtn.getText().toString();
    }

    /**
     * Recomputed from the combo on each call, so calling it also writes the current row back into
     * the manager.
     */
    public String getFullAccountNumber()
    {
        setAccountFullNumber();
        return mAccountFullNumber;
    }

    public void setComboListShow( boolean is_show ){
        m_comboBtn.onShow(is_show);
    }

    /**
     * Standalone setup with no parent view; bPass shows the password field or removes it from
     * layout (GONE).
     */
    public void initAccountCtrl( int type, boolean bPass, boolean bCombo )
    {
        mAccountManager = App.getInstance().getAccountManager();
        mAccountManager.setOnAccountManagerListener(this);

        // Loads accounts when the transfer list is empty, before setType copies the lists.
        if( 0 >= mAccountManager.getIcheAccountList().size() )
        {
            mAccountManager.setAccount();
        }


        m_secureInput.setVisibility(bPass ? View.VISIBLE : View.GONE);
        setType(type);
        if( 0 >= m_accountData.size() )	return;

        int szAcc = m_accountData.size();
        // With exactly 4 accounts both branches give 4 rows; from 5 up the height stays at 4 rows.
        if( szAcc < 5 )
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * szAcc, null);
        }
        else
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * 4, null);
        }
        m_comboBtn.setChangedIndex(mAccountIndex);
        // An already open dropdown is refreshed so it shows the reloaded list.
        if( m_comboBtn.getListVisible() == View.VISIBLE )
        {
            m_comboBtn.notifyDataSetChangedComboList();
        }
        setSecureInput( mAccountManager.getPwdLength(mType) );
    }

    /**
     * Setup under a parent controller, which is kept for later rebuilds in setAccountCtrl; unlike
     * the other overload it neither loads empty account lists nor changes password visibility.
     */
    public void initAccountCtrl( int type, boolean bPass, TTSUIChildViewController parent )
    {
        mParentView = parent;
        mAccountManager = App.getInstance().getAccountManager();
        mAccountManager.setOnAccountManagerListener(this);

        setType(type);
        if( 0 >= m_accountData.size() )	return;

        int szAcc = m_accountData.size();
        if( szAcc < 5 )
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * szAcc, parent);
        }
        else
        {
            m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * 4, parent);
        }
        m_comboBtn.setChangedIndex(mAccountIndex);
        if( m_comboBtn.getListVisible() == View.VISIBLE )
        {
            m_comboBtn.notifyDataSetChangedComboList();
        }
        setSecureInput( mAccountManager.getPwdLength(mType) );
    }
    /* ======================================= */
    /*            SUIComboButton Listener      */
    /* ======================================= */
    @Override
    public void onSelecetdIndex(LUIComboButton comb, int i) {
        // Picking the same row does nothing. The new index goes to the manager first because
        // setAccountCtrl calls setType, which reloads mAccountIndex from the manager; in the other
        // order the combo would snap back to the old row.
        if( i != mAccountIndex ){
            setAccountFullNumber();
            setAccountCtrl();
        }
    }

    @Override
    public void onSelectedInfo(int out1, String out2) {
        return ;
    }

    @Override
    public void setBackgroundColor(int color){
        super.setBackgroundColor(color);
    }

    public void setChangeAccount( int index ){
        m_comboBtn.setChangedIndex(index);
    }

    public void setSecureInput( int n )
    {
        m_secureInput.setPassText(n);
    }

    /**
     * Each case replaces m_accountData with a fresh list and reloads the selected index from the
     * manager for that kind.
     */
    private void setType( int type ){
        mType = type;
        m_secureInput.setSecureInput(5, 2, const_.S3(8780), 50, this);
        m_accountData.clear();
        // keypad type codes: 2006 order, 2005 transfer, 2018 withdrawal
        switch( mType ){
            case ACCOUNT_JUMUN:
                m_accountData = new ArrayList<String>(mAccountManager.getJoomoonAccountList());
                mAccountIndex = mAccountManager.getJoomoonAccountIdx();
                m_secureInput.setType(2006);
                break;
            case ACCOUNT_ICHEA:
                m_accountData = new ArrayList<String>(mAccountManager.getIcheAccountList());
                mAccountIndex = mAccountManager.getIcheAccountIdx();
                m_secureInput.setType(2005);
                break;
            // No keypad type is set here, so the exchange kind keeps whatever type was set before.
            case ACCOUNT_EXCHANGE:
                m_accountData = new ArrayList<String>(mAccountManager.getHwanjeonAccountList());
                mAccountIndex = mAccountManager.getHwanjeonAccountIdx();
                break;
            case ACCOUNT_JUMUN_SHORT:
                m_accountData = new ArrayList<String>();
                for( int i = 0; i < mAccountManager.getJoomoonAccountList().size(); i ++ )
                    m_accountData.add(mAccountManager.getJoomoonAccountList().get(i).substring(0, 9));
                mAccountIndex = mAccountManager.getJoomoonAccountIdx();
                // This kind fills the combo itself and disables it, so the user sees the shortened
                // numbers but cannot change the account.
                if( mAccountManager.getJoomoonAccountList().size() < 4 )
                {
                    m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * mAccountManager.getJoomoonAccountList().size(), null);

                }
                else
                {
                    m_comboBtn.setValue(1, m_accountData, SUIComboButton.LIST_ROW_HEIGHT * 4, null);

                }
                m_comboBtn.setEnabled(false);
                m_secureInput.setType(2006);
                break;
            case ACCOUNT_CHULGEUM:
                m_accountData = new ArrayList<String>( mAccountManager.getChulgeumAccountList() );
                mAccountIndex = mAccountManager.getChulgeumAccountIdx();
                m_secureInput.setType(2018);
                break;
            // An unknown kind leaves m_accountData empty, so the callers return before touching
            // the combo.
            default:
                return;
        }
    }

    public void setHideSecureKeyboard( boolean bHide )
    {
        m_secureInput.setVisibility( bHide ? View.INVISIBLE : View.VISIBLE );
    }

    public String getEncPassword()
    {
        return mAccountManager.getEncPassword(mType);
    }

    /**
     * Returns 0 until an init call or a rebuild has set the manager.
     */
    public int getEncPwdLength(){
        if(mAccountManager != null)
            return mAccountManager.getPwdLength(mType);
        return 0;
    }

    @Override
    public void OnPasswordData() {
        setSecureInput( mAccountManager.getPwdLength(mType) );
    }

    /**
     * Fetches the manager on demand and reports false if none is available.
     */
    public boolean isPasswordOk()
    {
        if( mAccountManager == null )
            mAccountManager = App.getInstance().getAccountManager();
        if( mAccountManager == null )
            return false;
        return mAccountManager.ismIsPasswordOK(mType);
    }

    public void setShowState(int size, int Visibilty){
        m_secureInput.setVisibility(size);
    }
    public ViewGroup getTTSChildViewController(){
        // isInstance is false for null, so this returns null when no parent was passed.
        return ( TTSUIChildViewController.class.isInstance(mParentView)) ?
                (ViewGroup) mParentView : null;
    }
}
