package unnamed;

import kr.co.prilevio.kiwoomherot.Network.DataController.WingDataController;

/**
 * Builds the inputs of the bank, transfer and order requests and sends them through the given
 * controller. Each value becomes one field of the request, in the order written here; the
 * account number goes as its 8-digit head and its suffix, then the encrypted password where the
 * request needs it.
 */
public class TradeQueryRequest {
    public String accountNumber = "";
    public String accountSuffix = "";
    public String encPassword = "";

    public TradeQueryRequest() {
    }

    /** fullAccountNo is the 10-digit number (8-digit head and 2-digit suffix). */
    public TradeQueryRequest(String fullAccountNo, String encPassword) {
        this.accountNumber = fullAccountNo.substring(0, 8);
        this.accountSuffix = fullAccountNo.substring(8, 10);
        this.encPassword = encPassword;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /** A query on the account alone. */
    public void queryAccountWithPassword(String trName, WingDataController dc) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword);
    }

    /** A query on the account with a query code (400: the balance to withdraw). */
    public void queryAccountWithCode(String trName, WingDataController dc, int code) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, String.valueOf(code));
    }

    /** The list of banks or of securities firms, by type. */
    public void queryWithBankType(String trName, WingDataController dc, String bankType) {
        dc.Query(trName, bankType);
    }

    /** Checks the transfer agreement between the account (head set by setAccountNumber) and a bank account. */
    public void queryTransferContract(String trName, WingDataController dc, String suffix, String bankCode, String bankAccount) {
        dc.Query(trName, accountNumber, suffix, bankCode, bankAccount);
    }

    public void saveFdsCertComplete(String trName, WingDataController dc, String suffix) {
        dc.Query(trName, accountNumber, suffix);
    }

    /** Asks for a transfer to a bank account: its fee, or the holder's name. */
    public void requestWithdrawal(String trName, WingDataController dc, String bankAccount, String bankCode, String amount) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, bankAccount, bankCode, amount);
    }

    public void queryBankPassword(String trName, WingDataController dc, String bankCode, String bankPassword) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, bankCode, bankPassword);
    }

    public void submitIchePayment(String trName, WingDataController dc, String bankPassword, String amount, String kind) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, bankPassword, amount, kind);
    }

    /** Registers (or, by mode, deletes) a designated bank account. */
    public void registerBankAccount(String trName, WingDataController dc, String mode, String bankCode,
                                    String bankAccount, String holderName, String nickName) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, mode, bankCode, bankAccount, holderName, nickName);
    }

    public void submitOtp(String trName, WingDataController dc, String encOtp, String otp) {
        dc.Query(trName, accountNumber, accountSuffix, encOtp, otp);
    }

    public void verifyCardNumber(String trName, WingDataController dc, String cardNumber, String randomNumber) {
        dc.Query(trName, accountNumber, accountSuffix, cardNumber, randomNumber);
    }

    public void submitWithdrawal(String trName, WingDataController dc, String amount, String fee, String bankAccount,
                                 String bankCode, String media, String branchCode, String clearingHouse,
                                 String holderName, String extra1, String extra2) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, amount, fee, bankAccount, bankCode, media,
                branchCode, clearingHouse, holderName, extra1, extra2);
    }

    /** submitWithdrawal with the bank account also in its secure-keypad ciphertext. */
    public void submitEncryptedWithdrawal(String trName, WingDataController dc, String extra0, String amount, String fee,
                                          String encBankAccount, String bankAccount, String bankCode, String media,
                                          String branchCode, String clearingHouse, String holderName, String extra1,
                                          String extra2) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, extra0, amount, fee, encBankAccount, bankAccount,
                bankCode, media, branchCode, clearingHouse, holderName, extra1, extra2);
    }

    /** The orderable quantity: side (300 sell, 301 buy), stock, price, misu (302/303) and trade type. */
    public void submitOrder(String trName, WingDataController dc, int side, String code, String price, int misu, int tradeType) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, String.valueOf(side), code, price,
                String.valueOf(misu), String.valueOf(tradeType));
    }

    /** submitOrder with the loan date of a credit order. */
    public void submitOrderWithDate(String trName, WingDataController dc, int side, String code, String price, int misu,
                                    int tradeType, String loanDate) {
        dc.Query(trName, accountNumber, accountSuffix, encPassword, String.valueOf(side), code, price,
                String.valueOf(misu), String.valueOf(tradeType), loanDate);
    }
}
