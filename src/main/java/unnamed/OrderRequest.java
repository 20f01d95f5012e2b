/*
 * Holds the fields of one order and turns them into single-string messages. initRequest fills the
 * shared state: the account number and password, the jongmok code padded to width 11 and run
 * through a format chosen by its code type, quantity and unit price as width-12 number fields, and
 * a communication value fetched from the App service. buildSinyongMessage,
 * buildSinyongSubmitMessage, buildModifyMessage and buildCancelMessage then read that state, so
 * initRequest must run before any of them. Each builder appends fields in a fixed order to a
 * StringBuffer, puts the same decoded token after every field except the last, and returns the
 * buffer's text. buildOrderMessage takes all its inputs as parameters and reads no instance field,
 * and nearly every String and StringBuffer operation here is reached by reflection through a
 * method name returned from StringDecryptor.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * Every field is public and written by initRequest, and the builders read the fields only when
 * they are called. Changing a field between initRequest and a builder call therefore changes the
 * message that builder produces.
 */
public class OrderRequest {
    /**
     * Set from funcType as the last step of initRequest and read only by getTradingFunc. None of
     * the builders puts it into a message.
     */
    public int tradingFunc;
    public String accountNumber;
    /**
     * Holds the copy made in initRequest. The four field-based builders append it as it stands,
     * with no padding.
     */
    public String encryptedPassword;
    /**
     * Holds the result of the code-type-specific format applied in initRequest. The field-based
     * builders append it without further changes.
     */
    public String encodedJongmokCode;
    /**
     * In buildSinyongMessage, true appends the cache marker and false appends the credit fields.
     * In buildSinyongSubmitMessage, true appends nothing and false appends the credit fields.
     */
    public boolean cache;
    /**
     * Serves as the index into gubunLabels in both sinyong builders, where -1 skips that field.
     * initRequest also uses it to decide whether the unit price is taken from the caller or
     * replaced by a fixed decoded value.
     */
    public int gubun;
    /**
     * Holds the quantity after it is converted to text and passed through formatNumberField with
     * width 12.
     */
    public String quantityText;
    /**
     * Holds the unit price text at width 12. Depending on gubun, it is either the caller's price
     * or a fixed decoded value.
     */
    public String unitPriceText;
    /**
     * Fetched once in initRequest with the argument 6, and every field-based builder appends this
     * stored copy as its last field. buildOrderMessage makes its own service call instead of
     * reading this field.
     */
    public String communicationGubun;
    /**
     * Starts at 0 and becomes 1 only when initRequest sees code type 1.
     */
    public int jongmokType = 0;
    /**
     * Written only inside buildSinyongMessage, when cache is true, and otherwise stays null.
     */
    public String cacheMarker;
    /**
     * All three arrays are the same array objects as the static fields in OrderTables, not copies.
     * A write to an element through any OrderRequest is therefore seen by every other instance and
     * by OrderTables itself.
     */
    public String[] gubunLabels;
    public String[] sinyongLabels;
    public String[] sinyongCodes;

    /**
     * Only the label and code arrays are set here. The string fields stay null until initRequest
     * runs, so a field-based builder called first fails with NullPointerException when it calls
     * getClass on accountNumber.
     */
    public OrderRequest() {
        this.initArrays();
    }

    private void initArrays() {
        // Plain reference assignments, which is why the arrays are shared rather than owned by
        // this instance.
        this.gubunLabels = OrderTables.gubunLabels;
        this.sinyongLabels = OrderTables.sinyongLabels;
        this.sinyongCodes = OrderTables.sinyongCodes;
    }

    /**
     * A null info throws NullPointerException at getClass. The looked-up method takes two ints and
     * receives 8 and 10, and its result must be a String or the cast throws ClassCastException.
     * Reflection failures reach the caller as the declared checked exceptions.
     */
    public boolean checkInfo(String info) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // compares characters 8..10 of the info string with a fixed value
        String part = (String) info.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(info, 8, 10);
        // The expected value is decoded again on every call and is not cached.
        String expected = StringDecryptor.decodeBytesVariant9(-1431678994, new byte[]{}, 314603597, -1489413677, 1885802351);
        // The comparison method takes an Object and is invoked on part with expected. The Boolean
        // result is unboxed on return, so a null result would throw NullPointerException.
        return (Boolean) part.getClass().getMethod(StringDecryptor.decodeBytesVariant3(39574315, -1215244121, new byte[]{}),
                Object.class).invoke(part, expected);
    }

    public String formatSooryang(String sooryang) {
        return null;
    }

    /**
     * Returns the value chosen by the most recent initRequest, or 0 if initRequest has not run.
     */
    public int getJongmokType() {
        return this.jongmokType;
    }

    public int getTradingFunc() {
        return this.tradingFunc;
    }

    /**
     * Fills every field the field-based builders read. If any reflective call throws partway
     * through, the fields already assigned keep their new values while the later ones keep their
     * old ones.
     */
    public void initRequest(int funcType, String accntNo, String accntPw, String jongmokCode,
                            int gubun, boolean cache, int quantity, int unitPrice) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Passing a null account number or password throws NullPointerException here, so the
        // failure happens in initRequest rather than in a later builder.
        this.accountNumber = new String(accntNo);
        this.encryptedPassword = new String(accntPw);

        // the code type selects the format used to encode the jongmok code
        int codeType = ViewUtil.getCodeType(jongmokCode);
        // Code type 2 uses its own format string. Only the format differs between the three
        // branches, and each one pads the code to width 11 before formatting.
        if (codeType == 2) {
            String format = StringDecryptor.decodeBytesVariant8(new byte[]{}, 365196421, -687370437, -448198916, 878410946);
            String tmp = ViewUtil.formatTextField(jongmokCode, 11);
            // The class and the static method are both looked up by decoded names. The method
            // takes a String and an Object array, is invoked with a null receiver, and receives
            // the format plus the padded code as the only array element.
            tmp = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{tmp});
            this.encodedJongmokCode = tmp;
        } else if (codeType != 4 && codeType != 5 && codeType != 6) {
            String format = StringDecryptor.decodeBytesVariant1(new byte[]{}, -791252608, 1624201570);
            String tmp = ViewUtil.formatTextField(jongmokCode, 11);
            tmp = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{tmp});
            this.encodedJongmokCode = tmp;
        } else {
            // Code types 4, 5 and 6 share this third format.
            String format = StringDecryptor.decodeBytesVariant8(new byte[]{}, -133683948, -1960686306, -871007138, 647093248);
            String tmp = ViewUtil.formatTextField(jongmokCode, 11);
            tmp = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{tmp});
            this.encodedJongmokCode = tmp;
        }
        // gubun is stored without a range check. The sinyong builders later index gubunLabels with
        // it, so any value other than -1 must be a valid index there.
        this.gubun = gubun;
        this.cache = cache;
        // A static method on a class resolved by decoded name converts the int quantity to text,
        // and the text is then padded to width 12.
        String encStr = (String) Class.forName(StringDecryptor.decodeBytesVariant4(new byte[]{}, -995236101, -649032663, -1945290505)).getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513), int.class).invoke(null, quantity);
        encStr = ViewUtil.formatNumberField(encStr, 12);
        this.quantityText = encStr;
        // For example, gubun 5 takes the unitPrice argument, while gubun 3 or -1 takes a fixed
        // decoded value and ignores unitPrice. The permitted set is 0, 2, 5, 8 and 13.
        if (this.gubun != 0 && this.gubun != 2 && this.gubun != 13 && this.gubun != 5 && this.gubun != 8) {
            encStr = StringDecryptor.decodeBytesVariant3(-469138283, 171244875, new byte[]{});
        } else {
            encStr = (String) Class.forName(StringDecryptor.decodeBytesVariant4(new byte[]{}, -995236101, -649032663, -1945290505)).getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513), int.class).invoke(null, unitPrice);
        }
        // The padding to width 12 applies in both branches, so unitPriceText always goes through
        // formatNumberField.
        encStr = ViewUtil.formatNumberField(encStr, 12);
        this.unitPriceText = encStr;
        // Storing the result here lets every later builder reuse it without another call to the
        // App service.
        encStr = App.getInstance().getService().GetCommunicationGubun(6);
        this.communicationGubun = encStr;
        // only code type 1 is flagged; every other type maps to 0
        int jongmokType = ViewUtil.getCodeType(jongmokCode);
        switch (jongmokType) {
            case 0x1: {
                this.jongmokType = 1;
                break;
            }
            case 0x2:
            case 0x3: {
                this.jongmokType = 0;
                break;
            }
            default: {
                this.jongmokType = 0;
            }
        }
        // Set last, so it changes only after every earlier step has succeeded.
        this.tradingFunc = funcType;
    }

    /**
     * Builds the message from the state set by initRequest, in this order: account piece taken at
     * 0 and 8, account piece taken at 8 and 10, password, jongmok code, quantity, price, the gubun
     * label when gubun is not -1, then either the cache marker or the credit block, and finally
     * communicationGubun. Each field except the last is followed by the token.
     */
    public String buildSinyongMessage(int sinyongGubunIdx, String dachulIl) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fmt;
        StringBuffer sb = new StringBuffer();
        // The two-int method is invoked on accountNumber with 0 and 8. The call at 132 uses 8 and
        // 10 on the same string.
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 0, 8);
        // The append-style buffer method is resolved by decoded name on every use, and its
        // StringBuffer result replaces sb.
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // This decodeBytesVariant2 call with the one-byte array recurs after every field. It is
        // the token that separates fields in all five builders.
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 8, 10);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // The password goes into the message exactly as stored, with no width padding.
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encryptedPassword);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encodedJongmokCode);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.quantityText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.unitPriceText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // A gubun of -1 drops both the label and its token. A gubun outside the bounds of
        // gubunLabels throws ArrayIndexOutOfBoundsException.
        if (this.gubun != -1) {
            fmt = this.gubunLabels[this.gubun];
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        }
        // When cache is true, this branch also writes cacheMarker, so calling the builder changes
        // the object's state.
        if (this.cache) {
            this.cacheMarker = StringDecryptor.decodeBytesVariant3(-469138283, 171244875, new byte[]{});
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, this.cacheMarker);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        } else {
            // The credit block is a fixed value, the code at sinyongCodes[sinyongGubunIdx], and
            // then either a fixed value or dachulIl, each followed by the token.
            fmt = StringDecryptor.decodeBytesVariant3(-469138283, 171244875, new byte[]{});
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            // sinyongGubunIdx must be a valid index into sinyongCodes, otherwise
            // ArrayIndexOutOfBoundsException is thrown.
            fmt = this.sinyongCodes[sinyongGubunIdx];
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            // For example, index 2 appends a fixed decoded value and ignores dachulIl, while index
            // 1 appends dachulIl as given.
            if (sinyongGubunIdx == 2) {
                fmt = StringDecryptor.decodeBytesVariant8(new byte[]{}, -1660796854, -1207488001, 1214730566, -1145601251);
                sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                        String.class).invoke(sb, fmt);
            } else {
                sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                        String.class).invoke(sb, dachulIl);
            }
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        }
        // communicationGubun is the last field and has no token after it.
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.communicationGubun);
        // A no-argument buffer method, resolved by the same decoded name used for number
        // conversion in initRequest, turns the buffer into the returned String.
        fmt = (String) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513)).invoke(sb);
        return fmt;
    }
    /**
     * Shares its prefix with buildSinyongMessage up to the gubun label, then differs in three
     * ways. cache being true adds nothing, the credit block uses sinyongLabels instead of
     * sinyongCodes, and the fixed value replaces dachulIl at index 0 instead of index 2.
     */
    public String buildSinyongSubmitMessage(int sinyongGubunIdx, String dachulIl) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fmt;
        StringBuffer sb = new StringBuffer();
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 0, 8);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 8, 10);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encryptedPassword);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encodedJongmokCode);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.quantityText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.unitPriceText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // Follows the same gubun rule as buildSinyongMessage: -1 skips the label, and any other
        // value must index gubunLabels.
        if (this.gubun != -1) {
            fmt = this.gubunLabels[this.gubun];
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        }
        // When cache is true the whole credit block is left out and cacheMarker is not written, so
        // the message ends with the price, the optional label and communicationGubun.
        if (!this.cache) {
            fmt = StringDecryptor.decodeBytesVariant3(-469138283, 171244875, new byte[]{});
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            // sinyongGubunIdx must be a valid index into sinyongLabels.
            fmt = this.sinyongLabels[sinyongGubunIdx];
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            // For example, index 0 appends the fixed value, while index 2 appends dachulIl, which
            // is the reverse of buildSinyongMessage for that index.
            if (sinyongGubunIdx == 0) {
                fmt = StringDecryptor.decodeBytesVariant8(new byte[]{}, -1660796854, -1207488001, 1214730566, -1145601251);
                sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                        String.class).invoke(sb, fmt);
            } else {
                sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                        String.class).invoke(sb, dachulIl);
            }
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        }
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.communicationGubun);
        fmt = (String) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513)).invoke(sb);
        return fmt;
    }

    /**
     * Builds account pieces, password, originOrder at width 7, jongmok code, an optional fixed
     * value, quantity, price and communicationGubun. gubun and cache are not read here.
     */
    public String buildModifyMessage(String originOrder, boolean isSijangga) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fmt;
        StringBuffer sb = new StringBuffer();
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 0, 8);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 8, 10);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encryptedPassword);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // originOrder is passed through formatNumberField with width 7 and is not stored on the
        // object.
        fmt = ViewUtil.formatNumberField(originOrder, 7);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encodedJongmokCode);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // When isSijangga is true, a fixed decoded value and its token go between the jongmok code
        // and the quantity. When it is false, the quantity follows the code directly.
        if (isSijangga) {
            fmt = StringDecryptor.decodeBytesVariant3(128836356, 1075142438, new byte[]{});
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
            fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
            sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                    String.class).invoke(sb, fmt);
        }
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.quantityText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.unitPriceText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.communicationGubun);
        fmt = (String) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513)).invoke(sb);
        return fmt;
    }

    /**
     * Uses the same layout as buildModifyMessage without the optional fixed value and without the
     * price, so the quantity is followed directly by communicationGubun.
     */
    public String buildCancelMessage(String originOrder) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fmt;
        StringBuffer sb = new StringBuffer();
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 0, 8);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = (String) this.accountNumber.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(this.accountNumber, 8, 10);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encryptedPassword);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // Applies the same width-7 formatting to originOrder as buildModifyMessage.
        fmt = ViewUtil.formatNumberField(originOrder, 7);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.encodedJongmokCode);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.quantityText);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, this.communicationGubun);
        fmt = (String) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513)).invoke(sb);
        return fmt;
    }

    /**
     * Builds the whole message from its parameters and never reads or writes instance fields, so
     * it works without a prior initRequest. A null accntNo throws NullPointerException at
     * getClass.
     */
    public String buildOrderMessage(String jumunId, String accntNo, String accntPw,
                                    String wonjumunNumber, String jongmokCode, String quantity) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String fmt;
        StringBuffer sb = new StringBuffer();
        // jumunId is the first field and is appended as given.
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, jumunId);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // A fixed decoded value forms the second field, between jumunId and the account pieces.
        fmt = StringDecryptor.decodeBytesVariant7(351662515, 969828507, -1859587549, new byte[]{});
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // The account pieces come from the accntNo parameter, split at 0 and 8 and at 8 and 10 as
        // in the field-based builders.
        fmt = (String) accntNo.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(accntNo, 0, 8);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = (String) accntNo.getClass().getMethod(StringDecryptor.decodeBytesVariant7(282629092, 1061559323, -1852218198,
                new byte[]{}),
                int.class, int.class).invoke(accntNo, 8, 10);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // accntPw is appended as given, like encryptedPassword in the other builders.
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, accntPw);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // the code type selects the format used to encode the jongmok code
        int codeType = ViewUtil.getCodeType(jongmokCode);
        // Applies the same three-way choice of format by code type as initRequest, but the result
        // is only appended and encodedJongmokCode stays unchanged.
        if (codeType == 2) {
            String format = StringDecryptor.decodeBytesVariant8(new byte[]{}, 365196421, -687370437, -448198916, 878410946);
            fmt = ViewUtil.formatTextField(jongmokCode, 11);
            fmt = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{fmt});
        } else if (codeType != 4 && codeType != 5 && codeType != 6) {
            String format = StringDecryptor.decodeBytesVariant1(new byte[]{}, -791252608, 1624201570);
            fmt = ViewUtil.formatTextField(jongmokCode, 11);
            fmt = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{fmt});
        } else {
            String format = StringDecryptor.decodeBytesVariant8(new byte[]{}, -133683948, -1960686306, -871007138, 647093248);
            fmt = ViewUtil.formatTextField(jongmokCode, 11);
            fmt = (String) Class.forName(StringDecryptor.decodeBytesVariant6(-489509998, 869907859,
                    new byte[]{},
                    -347225451)).getMethod(StringDecryptor.decodeBytesVariant6(1448961177, 604570509, new byte[]{}, 382258655),
                    String.class, Object[].class).invoke(null, format, new Object[]{fmt});
        }
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // The field after the jongmok code is a fixed decoded value padded to width 12 by
        // formatNumberField.
        fmt = StringDecryptor.decodeBytesVariant5(-896899906, new byte[0], -1207570411, 91141965);
        fmt = ViewUtil.formatNumberField(fmt, 12);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // This decodeBytesVariant3 call has the same arguments that initRequest uses for prices
        // outside the permitted gubun set, and its result is padded to width 12.
        fmt = StringDecryptor.decodeBytesVariant3(-469138283, 171244875, new byte[]{});
        fmt = ViewUtil.formatNumberField(fmt, 12);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // wonjumunNumber is padded to width 7, like originOrder in the modify and cancel builders.
        fmt = ViewUtil.formatNumberField(wonjumunNumber, 7);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // Another fixed decoded value, appended with no padding.
        fmt = StringDecryptor.decodeBytesVariant11(15090765, 950313776, -1880490568,
                new byte[]{}, -1174353764);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // Calls the App service with 6 at build time, so the value can differ from a
        // communicationGubun stored earlier.
        fmt = App.getInstance().getService().GetCommunicationGubun(6);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        fmt = StringDecryptor.decodeBytesVariant2(-1390541738, new byte[]{85}, -1047166543);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // The same decodeBytesVariant5 call as the one at 453 is used again, this time padded as a
        // text field to width 20. It is the last field, so no token follows it.
        fmt = StringDecryptor.decodeBytesVariant5(-896899906, new byte[0], -1207570411, 91141965);
        fmt = ViewUtil.formatTextField(fmt, 20);
        sb = (StringBuffer) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant7(-911121960, 669861973, -1536591827, new byte[]{}),
                String.class).invoke(sb, fmt);
        // Converts the buffer to the returned String with the same decoded no-argument method the
        // other builders use.
        fmt = (String) sb.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -43077047, 823868735, 299229513)).invoke(sb);
        return fmt;
    }
}
