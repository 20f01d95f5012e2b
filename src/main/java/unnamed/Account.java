/*
 * Holds one account's identifying text, an encrypted password and a set of string flags, and
 * derives from them a numeric status code and a display label. getStatus reads fixed argument
 * ranges of the account text and the info field and walks an ordered chain of comparisons until it
 * reaches one of the STATUS constants. The verification, expiry, normal, blocked and display
 * methods all start from that code and recompute it on every call, because no result is cached in
 * a field. Almost every String, Integer and StringBuilder operation is reached through reflection,
 * with method names, a class name and the comparison constants produced at run time by
 * StringDecryptor, so a name that resolves to no method only fails when the call is reached.
 * Failures inside the try blocks leave through rethrow unchanged, while isLive, isOnline,
 * getAccountHead and getAccountSuffix declare the reflective checked exceptions instead.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * All fields are public and mutable, and every derived value reads them afresh. Changing a flag or
 * the account text after construction therefore changes the next result of getStatus,
 * needsVerification, isExpiredAccount and buildDisplayText; there is no stored status to refresh
 * or keep consistent.
 */
public class Account {

    /**
     * These are the only values getStatus can return. STATUS_NEG_ONE comes from the early check on
     * wrapFlag, active and the parsed branch number; 19 to 28 come from the info-field patterns;
     * the rest come from the typeCode table. STATUS_29 to STATUS_31 are declared between 18 and
     * 19, but each value still equals the number in its name, and they are also the last entries
     * tested in that table.
     */
    public static final int STATUS_NEG_ONE = -1;
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    public static final int STATUS_10 = 10;
    public static final int STATUS_11 = 11;
    public static final int STATUS_12 = 12;
    public static final int STATUS_13 = 13;
    public static final int STATUS_14 = 14;
    public static final int STATUS_15 = 15;
    public static final int STATUS_16 = 16;
    public static final int STATUS_17 = 17;
    public static final int STATUS_18 = 18;
    public static final int STATUS_29 = 29;
    public static final int STATUS_30 = 30;
    public static final int STATUS_31 = 31;
    public static final int STATUS_19 = 19;
    public static final int STATUS_20 = 20;
    public static final int STATUS_21 = 21;
    public static final int STATUS_22 = 22;
    public static final int STATUS_23 = 23;
    public static final int STATUS_24 = 24;
    public static final int STATUS_25 = 25;
    public static final int STATUS_26 = 26;
    public static final int STATUS_27 = 27;
    public static final int STATUS_28 = 28;
    public static final int ALT_STATUS_0 = 0;
    public static final int ALT_STATUS_1 = 1;
    /**
     * Neither constructor assigns tag, so it stays null until code outside this class sets it, and
     * none of the methods here read it.
     */
    public String tag;
    /**
     * Read only through a reflective method that takes two int arguments, called with the pairs
     * (0,4), (4,8), (0,8), (0,10), (8,10), (10,12) and (12,13). What happens for text too short
     * for those arguments depends on that method. Any such failure passes out of the caller
     * unchanged, either through rethrow or through the declared exceptions.
     */
    public String account;
    /**
     * getStatus reads this field with the argument pairs (0,3) and (3,5), and hasInfoFlagY reads
     * it with the single argument 0. A null info fails at getClass with a NullPointerException as
     * soon as one of those paths is reached.
     */
    public String info;
    /**
     * After either constructor, this field holds the value returned by PasswordCipher.encrypt, not
     * the text that was passed in. getPlainPassword reverses it with PasswordCipher.decrypt, so
     * code that assigns this field directly must store text in the same encrypted form.
     */
    public String password;
    public String name;
    /**
     * buildDisplayText never calls a method on algorithm. It passes algorithm as the argument to a
     * method invoked on the common flag constant, so a null algorithm, as left by the
     * five-argument constructor, goes in as a parameter value rather than as the receiver.
     */
    public String algorithm;
    public String userGroupFlag;
    public String rememberFlag;
    /**
     * Each of these flags is tested by reflectively invoking, on the flag string itself, a method
     * that takes one Object and returns a Boolean. Most tests pass the constant from
     * decodeBytesVariant6(158650484, …), called the common flag constant in later comments. online
     * is tested against the decodeBytesVariant3(-1605222911, …) constant instead, and wrapFlag is
     * also tested against the decodeBytesVariant6(-837263920, …) constant.
     */
    public String live;
    public String wrapFlag;
    public String online;
    public String passwordSaved;
    public String taxFlag;
    public String active;
    public String cfdFlag;

    /**
     * Short form of construction. It sets live, wrapFlag, online, passwordSaved, taxFlag and
     * active to the empty string, so every flag test in getStatus and buildDisplayText has a
     * receiver and does not fail on null. algorithm, userGroupFlag, rememberFlag, cfdFlag and tag
     * are left null. Among these, only algorithm is read here, and only as an argument.
     */
    public Account(final String _account, final String _info, final String _pwd, final String _createDate, final String _name) {
        account = _account;
        info = _info;
        password = _pwd;
        // The value assigned on the previous line is replaced at once, so only the result of
        // PasswordCipher.encrypt is kept. Whatever that method does with a null or empty password
        // decides what getPlainPassword later returns.
        password = PasswordCipher.encrypt(_pwd);
        name = _name;
        // The chained assignment gives all six flags the same empty-string literal. The empty
        // string answers every flag test the same way, so an account built with this constructor
        // takes the branches where no flag matched, unless the public fields are changed later.
        live = wrapFlag = online = passwordSaved = taxFlag = active = "";
    }

    /**
     * Full form of construction. Parameters map by position onto the fields: detail info to info,
     * then algorithm, user group, remember, live, wrap and online flags, then the password, name,
     * password-saved, tax, active and cfd flags. A null passed for any flag that getStatus or
     * buildDisplayText uses as a receiver makes those methods throw a NullPointerException through
     * rethrow the first time that flag is tested.
     */
    public Account(
            final String _accountInfo,
            final String _accountDetailInfo,
            final String _algr,
            final String _ufgb,
            final String _rmsf,
            final String _livf,
            final String _wrpf,
            final String _onln,
            final String _pswd,
            final String _createDate,
            final String _name,
            final String _psav,
            final String _txof,
            final String _isac,
            final String _cfduf) {
        account = _accountInfo;
        info = _accountDetailInfo;
        algorithm = _algr;
        userGroupFlag = _ufgb;
        rememberFlag = _rmsf;
        live = _livf;
        wrapFlag = _wrpf;
        online = _onln;
        password = _pswd;
        // As in the short constructor, the field ends up holding the encrypted form, which keeps
        // getPlainPassword's single decrypt step valid for accounts built either way.
        password = PasswordCipher.encrypt(_pswd);
        name = _name;
        passwordSaved = _psav;
        taxFlag = _txof;
        active = _isac;
        cfdFlag = _cfduf;
    }

    /**
     * Returns PasswordCipher.decrypt applied to the stored field. This only gives back the
     * original text if password still holds a value produced by PasswordCipher.encrypt.
     */
    public String getPlainPassword() {
        return PasswordCipher.decrypt(this.password);
    }

    /**
     * Invokes a method that takes one int on info, passing 0, casts the result to Character and
     * compares it with the char 'Y'. The comparison is an exact char match, so a result of 'y'
     * gives false. A result that is not a Character makes the cast fail, and a null info fails at
     * getClass. Both failures go out through rethrow.
     */
    public boolean hasInfoFlagY() {
        try {
            return ((Character) info.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant10(1678743317, 1417090561, new byte[]{}, -541971848, 1298311024), int.class)
                    .invoke(info, 0)).charValue() == 'Y';
        } catch (Throwable e) {
            // Exceptions thrown by a method called through invoke arrive wrapped in
            // InvocationTargetException. rethrow passes that wrapper on as it is and does not
            // unwrap it, so callers that catch specific exception types must look at its cause.
            throw rethrow(e);
        }
    }

    /**
     * Derives a status code from the account number and the info field.
     */
    public int getStatus() {
        // The reflective two-int method is applied to account with 8 and 10, and the result is
        // cast to String. This value is the branchCode that is parsed into an int for the 50–59
        // range test below. getAccountSuffix and buildDisplayText read the same argument pair.
        try {
            String branchCode = (String) account.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                    .invoke(account, 8, 10);
            // The same two-int method with 10 and 12 gives typeCode. Every later decision in this
            // method, apart from the early -1 check, starts by comparing typeCode with one decoded
            // constant after another.
            String typeCode = (String) account.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                    .invoke(account, 10, 12);
            StringDecryptor.decodeBytesVariant12(1942982190, -592472258, 1008029143, 820474515, new byte[0]);
            // A static method that takes one String is looked up on a class named by
            // StringDecryptor, invoked with a null receiver, and its result is cast to Integer and
            // unboxed. The parse runs before any flag test, so branchCode text that this method
            // rejects aborts getStatus even for accounts whose flags would never reach the range
            // check. A null result fails on unboxing.
            int branchNumber = (Integer) Class.forName(StringDecryptor.decodeBytesVariant1(new byte[]{}, -596547940, 1390073694))
                    .getMethod(StringDecryptor.decodeBytesVariant6(169190271, 1607237221, new byte[]{}, 414669608), String.class)
                    .invoke(null, branchCode);
            // The early return needs all three conditions: wrapFlag must not match the common flag
            // constant, active must not match it either, and branchNumber must lie in the closed
            // range 50 to 59. For example, branchNumber 53 with neither flag matching gives -1,
            // while 60, or the same 53 with active matching, goes on to the typeCode checks.
            if (!(Boolean) wrapFlag.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                if (!(Boolean) active.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))
                        && branchNumber >= 50 && branchNumber <= 59) {
                    return STATUS_NEG_ONE;
                }
            }
            // typeCode is compared with the decodeBytesVariant8(165952156, …) constant. When it
            // matches, the status comes from the first three units of info. buildDisplayText
            // compares accountSuffix with the same constant to choose its own branches.
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant8(new byte[]{}, 165952156, 747761573, -450892742, 1083811567))) {
                // The two-int method is applied to info with 0 and 3. The result is then cut again
                // below into three one-unit pieces, each compared separately.
                String infoHead = (String) info.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                        .invoke(info, 0, 3);
                // The pieces come from the arguments (0,1), (1,2) and (2,3) applied to infoHead.
                // They are kept in order, because each pattern below tests them by index 0, 1 and
                // 2.
                String[] digits = {
                        (String) infoHead.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(infoHead, 0, 1),
                        (String) infoHead.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(infoHead, 1, 2),
                        (String) infoHead.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(infoHead, 2, 3)};
                // Each piece is compared with one of two constants, here called P
                // (decodeBytesVariant3(-1605222911, …)) and Q (decodeBytesVariant5(-400205541,
                // …)). The seven tests map P,P,P to 27, P,Q,Q to 19, Q,P,Q to 20, Q,Q,P to 21,
                // P,P,Q to 24, P,Q,P to 25 and Q,P,P to 26. Q,Q,Q, or any piece matching neither
                // constant, returns nothing here and falls through to the typeCode table.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_27;
                }
                // Pattern P,Q,Q gives 19. For example, info pieces matching P, then Q, then Q skip
                // the first test at its second piece and stop here. Tests chained with && stop at
                // the first piece that does not match, so later pieces are not compared once one
                // fails.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))) {
                    return STATUS_19;
                }
                // Pattern Q,P,Q gives 20. This is the first test in the chain that requires piece
                // 0 to match Q rather than P.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))) {
                    return STATUS_20;
                }
                // Pattern Q,Q,P gives 21.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_21;
                }
                // Pattern P,P,Q gives 24. isNormalStatus treats 24, together with 19, 25 and 27
                // from this group, as normal, but does not treat 20, 21 or 26 as normal.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))) {
                    return STATUS_24;
                }
                // Pattern P,Q,P gives 25.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_25;
                }
                // Pattern Q,P,P gives 26, the last pattern in this group. Reaching the end of the
                // group without a match leaves typeCode to be tested against the table that starts
                // after the else-if chain.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[2].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[2], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_26;
                }
            } else if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant8(new byte[]{}, -1826647215, -5952193, -27152554, -2017951060))) {
                // This branch applies when typeCode matches the decodeBytesVariant8(-1826647215,
                // …) constant instead. It reads info with 3 and 5, the two units that follow those
                // used by the first group, and splits them into two pieces in the same way.
                String infoTail = (String) info.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                        .invoke(info, 3, 5);
                String[] digits = {
                        (String) infoTail.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(infoTail, 0, 1),
                        (String) infoTail.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(infoTail, 1, 2)};
                // Using the same P and Q constants, P,Q gives 22, Q,P gives 23 and P,P gives 28.
                // Q,Q, or a piece matching neither, falls through to the typeCode table.
                // isBlockedStatus counts 23 and 28 as blocked but not 22. buildDisplayText shows
                // all three with the same text.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))) {
                    return STATUS_22;
                }
                // Pattern Q,P gives 23.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant5(-400205541, new byte[]{}, 1339591282, -1910964510))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_23;
                }
                // Pattern P,P gives 28.
                if ((Boolean) digits[0].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[0], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))
                        && (Boolean) digits[1].getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(digits[1], StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}))) {
                    return STATUS_28;
                }
            }
            // From here on typeCode is matched against one constant per status, in the order 0 to
            // 18, then 29, 30 and 31, and the first match wins. For example, a typeCode matching
            // the decodeBytesVariant10(-1677503056, …) constant returns STATUS_1 without testing
            // any later entry. These entries are also reached after either info group above fails
            // to match.
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant9(732352725, new byte[]{}, -731431095, -1955414805, -139790168))) {
                return STATUS_0;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant10(-1677503056, -1547288271, new byte[]{}, 239349247, 1139478857))) {
                return STATUS_1;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant9(295794468, new byte[]{}, 667035680, -1015866662, -32863985))) {
                return STATUS_2;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant9(1432779966, new byte[]{}, 1551888704, -634449285, 456497003))) {
                return STATUS_3;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant10(1951553208, -1817129654, new byte[]{}, -1481423033, -648238711))) {
                return STATUS_4;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant12(157515027, 1317617606, -1916057349, 362874146, new byte[]{}))) {
                return STATUS_5;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant2(1167813250, new byte[]{}, 2015209400))) {
                return STATUS_6;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant3(1295910402, -2121502386, new byte[]{}))) {
                return STATUS_7;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant10(888576477, -1528888480, new byte[]{}, -778698616, 2014941796))) {
                return STATUS_8;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant8(new byte[]{}, 661969578, 1811045040, -229188071, -1069546915))) {
                return STATUS_9;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant6(-1743580866, 1382375661, new byte[]{}, 1091864669))) {
                return STATUS_10;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant8(new byte[]{}, -1689651537, 1136154356, -1979078578, 1583996017))) {
                return STATUS_11;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant9(2113448822, new byte[]{}, -2020689450, 980399256, -1659110752))) {
                return STATUS_12;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant10(722945039, 1088700014, new byte[]{}, 514258815, -433094809))) {
                return STATUS_13;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant2(1423050258, new byte[]{}, -60287764))) {
                return STATUS_14;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant4(new byte[]{}, 1328774962, -1469882561, -395352706))) {
                return STATUS_15;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant2(-1074220188, new byte[]{}, 1010048173))) {
                return STATUS_16;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant5(1746802500, new byte[]{}, -1906219266, -1476601418))) {
                return STATUS_17;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant3(1705356912, -1283244378, new byte[]{}))) {
                return STATUS_18;
            }
            // The last three entries yield 29, 30 and 31. buildDisplayText gives each of them its
            // own suffix text.
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant11(-1722103134, -2053830252, 786018029, new byte[]{}, 48284875))) {
                return STATUS_29;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant8(new byte[]{}, -1870346455, 200951748, -780256518, 901329603))) {
                return STATUS_30;
            }
            if ((Boolean) typeCode.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(typeCode, StringDecryptor.decodeBytesVariant6(-1887583442, -268987370, new byte[]{}, -743650549))) {
                return STATUS_31;
            }
            // When nothing matched, the result is STATUS_0, the same value as an explicit match on
            // the first table entry. Callers such as isNormalStatus and buildDisplayText cannot
            // tell these two cases apart.
            return STATUS_0;
        } catch (Throwable e) {
            // Any failure on the way, such as a null field, a reflective lookup that finds no
            // method, or a failed cast or unboxing, leaves getStatus here. It passes through
            // unchanged, and no fallback status is returned.
            throw rethrow(e);
        }
    }

    /**
     * Tests live against the common flag constant and unboxes the Boolean. Unlike isWrapped, the
     * reflective checked exceptions are declared and not rethrown, so callers outside a broad
     * catch must handle them. A null live still fails with an undeclared NullPointerException.
     */
    public boolean isLive() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (boolean) live.getClass()
                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                .invoke(live, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521));
    }

    /**
     * This is the only flag test in the class that uses the P constant from getStatus's info
     * patterns rather than the common flag constant. Changing either constant changes both the
     * online result and those patterns.
     */
    public boolean isOnline() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (boolean) online.getClass()
                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                .invoke(online, StringDecryptor.decodeBytesVariant3(-1605222911, -171455920, new byte[]{}));
    }

    /**
     * Performs the same test as isLive, but on wrapFlag, and sends failures through rethrow so
     * that callers need not declare anything. getStatus, isExpiredAccount and buildDisplayText
     * repeat this test inline instead of calling this method.
     */
    public boolean isWrapped() {
        try {
            return (boolean) wrapFlag.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns false right away for status -1 or 18. For every other status, it is true when
     * wrapFlag does not match the decodeBytesVariant6(-837263920, …) constant, or when the branch
     * number lies outside 50 to 59. For example, branch number 42 gives true whatever wrapFlag
     * holds, while 55 gives true only if wrapFlag does not match that constant.
     */
    public boolean needsVerification() {
        try {
            // Each call runs the full getStatus comparison chain, and this method then reads
            // account again. Any exception from getStatus ends this method before the range test.
            int status = getStatus();
            if (status != -1 && status != 18) {
                account.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                        .invoke(account, 12, 13);
                // Reads account with the same argument pair as getStatus and getAccountSuffix, so
                // the number tested below comes from the same text as getStatus's branchNumber.
                String branchCode = (String) account.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                        .invoke(account, 8, 10);
                // The static parse method is named by a different StringDecryptor call from the
                // one getStatus uses. Its result is kept as an Integer and turned into an int by a
                // separate no-argument method, so there are two reflective steps where getStatus
                // has a single cast.
                Integer parsedBranch = (Integer) Class.forName(StringDecryptor.decodeBytesVariant1(new byte[]{}, -596547940, 1390073694))
                        .getMethod(StringDecryptor.decodeBytesVariant12(-505492681, -721551872, -1430849619, -1845166756, new byte[]{}), String.class)
                        .invoke(null, branchCode);
                int programCodeAt = (Integer) parsedBranch.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant7(1378584661, -492841346, 2077510876, new byte[]{}))
                        .invoke(parsedBranch);
                // The || chain stops at the first true operand. When wrapFlag does not match the
                // constant, the range test is never evaluated, although programCodeAt has already
                // been computed by then.
                return !(Boolean) wrapFlag.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(-837263920, -618578256, new byte[]{}, 897530474))
                        || programCodeAt < 50 || programCodeAt > 59;
            }
            return false;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Has the same preconditions as needsVerification and the same final condition, with one extra
     * requirement: wrapFlag must not match the common flag constant. A true result here therefore
     * implies needsVerification is also true, but the reverse does not hold when wrapFlag matches
     * the common constant.
     */
    public boolean isExpiredAccount() {
        try {
            int status = getStatus();
            if (status != -1 && status != 18) {
                String branchCode = (String) account.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                        .invoke(account, 8, 10);
                Integer parsedBranch = (Integer) Class.forName(StringDecryptor.decodeBytesVariant1(new byte[]{}, -596547940, 1390073694))
                        .getMethod(StringDecryptor.decodeBytesVariant12(-505492681, -721551872, -1430849619, -1845166756, new byte[]{}), String.class)
                        .invoke(null, branchCode);
                int programCodeAt = (Integer) parsedBranch.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant7(1378584661, -492841346, 2077510876, new byte[]{}))
                        .invoke(parsedBranch);
                // This outer test is the one that separates this method from needsVerification. It
                // uses the common flag constant, while the inner test uses the
                // decodeBytesVariant6(-837263920, …) constant, so wrapFlag is tested against two
                // different values.
                if (!(Boolean) wrapFlag.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                    // When the inner condition fails, execution drops out of both ifs and reaches
                    // the final return false. The same happens when the outer wrapFlag test
                    // matches, or when the status is -1 or 18.
                    if (!(Boolean) wrapFlag.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(-837263920, -618578256, new byte[]{}, 897530474))
                            || programCodeAt < 50 || programCodeAt > 59) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The normal set is 0, 19, 24, 25 and 27. Because 0 is also getStatus's fallback, an account
     * whose typeCode matches no constant counts as normal.
     */
    public boolean isNormalStatus() {
        int status = getStatus();
        return status == 0 || status == 19 || status == 24 || status == 25 || status == 27;
    }

    /**
     * The blocked set is 8, 16, 17, 23 and 28. It shares no code with the normal set, so a status
     * such as 20 or 22 is neither normal nor blocked.
     */
    public boolean isBlockedStatus() {
        int status = getStatus();
        return status == 16 || status == 8 || status == 23 || status == 28 || status == 17;
    }

    /**
     * Applies the two-int method to account with 0 and 10, the same range that getAccountHead and
     * getAccountSuffix cover between them with (0,8) and (8,10).
     */
    public String getAccountPrefix() {
        try {
            return (String) account.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                    .invoke(account, 0, 10);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Reads account with 0 and 8. Unlike getAccountPrefix, it declares the reflective checked
     * exceptions instead of rethrowing them.
     */
    public String getAccountHead() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) account.getClass()
                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                .invoke(account, 0, 8);
    }

    /**
     * Reads account with 8 and 10, the same pair that getStatus parses as its branch number.
     * buildDisplayText parses this result through ViewUtil.parseInteger to choose between its
     * branches.
     */
    public String getAccountSuffix() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return (String) account.getClass()
                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                .invoke(account, 8, 10);
    }

    public String getName() {
        return name;
    }

    /**
     * Builds the label as accountHead followed by one decoded suffix text, sometimes followed by
     * name as well. The choice is made first by the suffix number range, then by the suffix and
     * online state, then by liveAccount, then by status, and finally by flags. _type matters only
     * in the 50–59 wrapped branch, where 1 also appends the separator and account arguments (8,10)
     * to the head. Every branch assigns displayText or returns accountHead directly.
     */
    public String buildDisplayText(int _type) {
        try {
            // The wrapped, live and online tests and the suffix read all run before anything is
            // built. A failure in any of them ends the method before the head is assembled, even
            // on branches that would never have used that value.
            boolean wrapped = isWrapped();
            boolean liveAccount = isLive();
            boolean onlineAccount = isOnline();
            String accountSuffix = getAccountSuffix();
            StringBuilder headBuilder = new StringBuilder();
            // The head is assembled from account arguments (0,4), the separator constant, account
            // arguments (4,8) and a tail constant, in that order. Every label starts with this
            // head, so changing the order or the constants changes the text of every branch.
            String headStart = (String) account.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                    .invoke(account, 0, 4);
            // The result of the reflective append-style call is stored back into headBuilder at
            // each step. The code keeps using whatever builder that method returns, so each later
            // call goes to the returned object.
            headBuilder = (StringBuilder) headBuilder.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                    .invoke(headBuilder, headStart);
            // The same separator constant is appended again in the _type == 1 branch, between the
            // head and account arguments (8,10).
            String separator = StringDecryptor.decodeBytesVariant12(772641217, -1059768115, 137178412, -355130240, new byte[]{});
            headBuilder = (StringBuilder) headBuilder.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                    .invoke(headBuilder, separator);
            String headEnd = (String) account.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                    .invoke(account, 4, 8);
            headBuilder = (StringBuilder) headBuilder.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                    .invoke(headBuilder, headEnd);
            String headTail = StringDecryptor.decodeBytesVariant6(1498838880, 2015938169, new byte[]{}, 1343105258);
            headBuilder = (StringBuilder) headBuilder.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                    .invoke(headBuilder, headTail);
            // A no-argument method on the builder produces the head text. This value is returned
            // unchanged on the two paths that add no suffix.
            String accountHead = (String) headBuilder.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                    .invoke(headBuilder);
            // The status is computed once here and reused by the status chain below. The last two
            // tests in that chain, for 30 and 31, call getStatus again instead of reading this
            // value.
            int statusCode = getStatus();
            // The suffix is parsed with ViewUtil.parseInteger and not with the reflective class
            // used in getStatus. The returned Integer is then unboxed through a reflective
            // no-argument method, so a null result fails at getClass.
            Integer parsedSuffix = ViewUtil.parseInteger(accountSuffix);
            int suffixNumber = (Integer) parsedSuffix.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant7(1378584661, -492841346, 2077510876, new byte[]{}))
                    .invoke(parsedSuffix);
            Object displayText;
            // The first branch covers suffix numbers 50 to 59 whatever the status, and it ignores
            // the live and online flags. For example, a suffix number of 52 always takes this
            // branch, and 49 or 60 moves on to the suffix and online test.
            if (suffixNumber >= 50 && suffixNumber <= 59) {
                // Inside the 50–59 range, flags are tested in order: active first, then wrapFlag,
                // then algorithm. An account matching both active and wrapFlag gets the active
                // suffix only.
                if ((Boolean) active.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant10(1815304844, -864055433, new byte[]{}, 66556954, 1875284053));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if ((Boolean) wrapFlag.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(wrapFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                    // Only when _type is 1 is the head extended with the separator and account
                    // arguments (8,10) before the wrapped suffix is added. toString passes 0, so
                    // it never shows this longer head.
                    if (_type == 1) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant12(772641217, -1059768115, 137178412, -355130240, new byte[]{}));
                        // Reads account with the same pair as accountSuffix, read again instead of
                        // reusing that local. The extended head is then stored back into
                        // accountHead, and the builder below starts from it.
                        String branchCode = (String) account.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(account, 8, 10);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, branchCode);
                        accountHead = (String) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    }
                    // The wrapped suffix, from the decodeBytesVariant10(-808984935, …) call, is
                    // appended with no name here. In the status 19–27 wrapped branch further down,
                    // the same suffix is followed by name.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant10(-808984935, -1285347367, new byte[]{}, 1144439212, -881848851));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else {
                    // The common flag constant is the receiver and algorithm is the argument, so a
                    // null algorithm does not fail on dispatch. The same receiver-and-argument
                    // order is used in the status 19–27 branch and in the last fallback branch.
                    String expectedFlag = StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521);
                    if ((Boolean) expectedFlag.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(expectedFlag, algorithm)) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, -2037591134, -1772811876, 1491377396));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else {
                        // The fallback suffix here comes from decodeBytesVariant11(98314297, …).
                        // The status 19–27 branch uses the same call, but the last branch at the
                        // bottom of the method uses a different one.
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant11(98314297, 1440671940, -840194702, new byte[]{}, -1140722031));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    }
                }
            } else if (!(Boolean) accountSuffix.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(accountSuffix, StringDecryptor.decodeBytesVariant8(new byte[]{}, 165952156, 747761573, -450892742, 1083811567))
                    || !onlineAccount) {
                // This branch is reached when the suffix does not match the
                // decodeBytesVariant8(165952156, …) constant, or when the account is not online.
                // Inside it, a live account is labelled only from the suffix and never reaches the
                // status chain.
                if (liveAccount) {
                    // A live account whose suffix matches that constant can only get here when it
                    // is not online, because the enclosing condition would otherwise have been
                    // false.
                    if ((Boolean) accountSuffix.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(accountSuffix, StringDecryptor.decodeBytesVariant8(new byte[]{}, 165952156, 747761573, -450892742, 1083811567))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, -177213588, 232580711, 1351368653));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else if ((Boolean) accountSuffix.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(accountSuffix, StringDecryptor.decodeBytesVariant9(732352725, new byte[]{}, -731431095, -1955414805, -139790168))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant5(7609914, new byte[]{}, -59993264, -1162071174));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else {
                        // The two suffix constants tested before this one are the same constants
                        // that typeCode is compared with for statuses 0 and 2 in getStatus. A live
                        // account whose suffix matches none of the three gets the bare head.
                        if (!(Boolean) accountSuffix.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                                .invoke(accountSuffix, StringDecryptor.decodeBytesVariant9(295794468, new byte[]{}, 667035680, -1015866662, -32863985))) {
                            // This is one of only two places where no suffix is added to the head.
                            // The other is the -1 case at the end of the status chain.
                            return accountHead;
                        }
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant9(-1554113995, new byte[]{}, 1839489564, 1351943987, -920522856));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    }
                } else if (statusCode == 22 || statusCode == 23 || statusCode == 28) {
                    // Statuses 22, 23 and 28, the results of the second info group, all share one
                    // suffix text, from decodeBytesVariant7(-1527910968, …).
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant7(-1527910968, -1008826589, -1359821755, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 19 || statusCode == 20 || statusCode == 21 || statusCode == 24 || statusCode == 25 || statusCode == 26 || statusCode == 27) {
                    // For the first info group's statuses (19 to 21 and 24 to 27), a wrapped
                    // account is handled first. If it is not wrapped, the flags are tested in
                    // order: passwordSaved, then taxFlag, then algorithm, then active, with the
                    // fallback suffix last.
                    if (wrapped) {
                        // The branch number is read and parsed again here through the two-step
                        // reflective parse used in needsVerification. It is compared with exactly
                        // 50, not with a range.
                        String branchCode = (String) account.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant2(-1027330133, new byte[]{}, 1269762174), int.class, int.class)
                                .invoke(account, 8, 10);
                        Integer parsedBranch = (Integer) Class.forName(StringDecryptor.decodeBytesVariant1(new byte[]{}, -596547940, 1390073694))
                                .getMethod(StringDecryptor.decodeBytesVariant12(-505492681, -721551872, -1430849619, -1845166756, new byte[]{}), String.class)
                                .invoke(null, branchCode);
                        int programCodeAt = (Integer) parsedBranch.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant7(1378584661, -492841346, 2077510876, new byte[]{}))
                                .invoke(parsedBranch);
                        // Both conditions must hold: active matches the common flag constant and
                        // programCodeAt is exactly 50. Only then is the active suffix shown. In
                        // every other case the wrapped suffix is shown, followed by name.
                        if ((Boolean) active.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                                .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))
                                && programCodeAt == 50) {
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, accountHead);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, StringDecryptor.decodeBytesVariant10(1815304844, -864055433, new byte[]{}, 66556954, 1875284053));
                            displayText = builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                    .invoke(builder);
                        } else {
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, accountHead);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, StringDecryptor.decodeBytesVariant10(-808984935, -1285347367, new byte[]{}, 1144439212, -881848851));
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, name);
                            displayText = builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                    .invoke(builder);
                        }
                    } else if ((Boolean) passwordSaved.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(passwordSaved, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                        // A saved-password account gets the decodeBytesVariant5(662819776, …)
                        // suffix. Status 2 also uses this suffix, but tests it only after wrapped
                        // and active.
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant5(662819776, new byte[]{}, 586991888, -274386442));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else if ((Boolean) taxFlag.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(taxFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                        // The tax suffix from decodeBytesVariant8(648345736, …) is the same text
                        // that the last-but-one top-level branch uses, there for online accounts
                        // whose suffix matches the constant.
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant8(new byte[]{}, 648345736, -1360966603, -1488280703, -1051602974));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else {
                        // If passwordSaved and taxFlag do not match, algorithm is tested before
                        // active. An account matching both gets the algorithm suffix.
                        String expectedFlag = StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521);
                        if ((Boolean) expectedFlag.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                                .invoke(expectedFlag, algorithm)) {
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, accountHead);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, -2037591134, -1772811876, 1491377396));
                            displayText = builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                    .invoke(builder);
                        } else if ((Boolean) active.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                                .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, accountHead);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, -82342585, 1482014978));
                            displayText = builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                    .invoke(builder);
                        } else {
                            // This fallback suffix is the same one as in the 50–59 branch. An
                            // account in statuses 19 to 27 that matches no flag and is not wrapped
                            // ends up here.
                            StringBuilder builder = new StringBuilder();
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, accountHead);
                            builder = (StringBuilder) builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                    .invoke(builder, StringDecryptor.decodeBytesVariant11(98314297, 1440671940, -840194702, new byte[]{}, -1140722031));
                            displayText = builder.getClass()
                                    .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                    .invoke(builder);
                        }
                    }
                } else if (statusCode == 0) {
                    // For status 0, which includes getStatus's no-match fallback, a wrapped
                    // account gets the decodeBytesVariant4(664340064, …) text followed by name.
                    // Otherwise an active account gets the active suffix, and any other account
                    // gets the decodeBytesVariant6(2063745975, …) text.
                    if (wrapped) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, 664340064, 1455613576, 422425438));
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, name);
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else if ((Boolean) active.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, -82342585, 1482014978));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant6(2063745975, -579164583, new byte[]{}, -864134501));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    }
                } else if (statusCode == 1) {
                    // Status 1 has a single suffix and no flag tests.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant2(-137251699, new byte[]{}, 439929157));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 2) {
                    // Status 2 tests wrapped, then active, then passwordSaved, in that order. The
                    // wrapped case appends name, the saved-password case reuses the 19–27
                    // saved-password text, and the final case has its own suffix from
                    // decodeBytesVariant4(-619307704, …).
                    if (wrapped) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant12(1178642195, -121833561, -1126371850, 933069394, new byte[]{}));
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, name);
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else if ((Boolean) active.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, -82342585, 1482014978));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else if ((Boolean) passwordSaved.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                            .invoke(passwordSaved, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant5(662819776, new byte[]{}, 586991888, -274386442));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, accountHead);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                                .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, -619307704, 966213679, -2024528585));
                        displayText = builder.getClass()
                                .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                                .invoke(builder);
                    }
                } else if (statusCode == 3) {
                    // From status 3 through 18, and for 29, each status appends its own fixed
                    // suffix with no flag or _type test. Adding a new status code here needs a new
                    // else-if, because an unlisted code falls to the final else.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant3(377247483, -1648531644, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 4) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant3(-1416433013, -1300144240, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 5) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant3(2115774071, -1946851047, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 6) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant2(-897291116, new byte[]{}, 1837367710));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 7) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant12(206000355, -751654187, 673370838, 333634034, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 8) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant6(-876292695, -1789541441, new byte[]{}, 1169641035));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 9) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant9(-1004874565, new byte[]{}, -1644647379, 1210479335, -1916142465));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 10) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, 1398315787, -1145310156, -223083958));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 11) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant9(155945340, new byte[]{}, 1223855853, -1051364252, 955700350));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 12) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant6(1278787503, 626949746, new byte[]{}, 663752026));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 13) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant10(-120039476, 1486107842, new byte[]{}, -645846134, 488663049));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 14) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant3(366086868, -1442538253, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 15) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, -1145353059, -2117226981));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 16) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant12(-1446034584, -1501689739, 66537732, 1079110187, new byte[]{}));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 17) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, 1161762898, 1189900855));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 18) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant11(-242368438, 1569291582, -1567339492, new byte[]{}, 48245108));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (statusCode == 29) {
                    // Status 29 is tested before 30 and 31 because those two are tested last. This
                    // matches the order in which getStatus's table returns them.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant5(-307644370, new byte[]{}, 1583323296, -1028152439));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if (getStatus() == 30) {
                    // The condition on this branch calls getStatus again instead of reading
                    // statusCode. It gives the same code as long as no field changed since the
                    // first call, and each call repeats the full comparison chain.
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant9(-1933192296, new byte[]{}, 1620034872, -1784516875, -408272111));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else {
                    // Statuses 0 to 31 are all handled above, so this else is reached only for
                    // status -1 or 31. For -1 the method returns the bare head, and for 31 it adds
                    // the last suffix.
                    if (getStatus() != 31) {
                        return accountHead;
                    }
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant5(471085861, new byte[]{}, 303056795, 617367998));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                }
            } else if ((Boolean) taxFlag.getClass()
                    .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                    .invoke(taxFlag, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                // This branch is reached only when the suffix number lies outside 50 to 59, the
                // suffix matches the decodeBytesVariant8(165952156, …) constant and the account is
                // online. Here the status is not consulted and taxFlag decides first.
                StringBuilder builder = new StringBuilder();
                builder = (StringBuilder) builder.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                        .invoke(builder, accountHead);
                builder = (StringBuilder) builder.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                        .invoke(builder, StringDecryptor.decodeBytesVariant8(new byte[]{}, 648345736, -1360966603, -1488280703, -1051602974));
                displayText = builder.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                        .invoke(builder);
            } else {
                // In the last branch the tests run in order: algorithm, then active, then a
                // fallback. The fallback text comes from decodeBytesVariant11(697138803, …), which
                // differs from the fallback used in the 50–59 and status 19–27 branches.
                String expectedFlag = StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521);
                if ((Boolean) expectedFlag.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(expectedFlag, algorithm)) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant4(new byte[]{}, -2037591134, -1772811876, 1491377396));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else if ((Boolean) active.getClass()
                        .getMethod(StringDecryptor.decodeBytesVariant4(new byte[]{}, -1979084141, -1340935859, 1034142350), Object.class)
                        .invoke(active, StringDecryptor.decodeBytesVariant6(158650484, 325676645, new byte[]{}, -2103338521))) {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant1(new byte[]{}, -82342585, 1482014978));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, accountHead);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant3(1497346028, 809790894, new byte[]{}), String.class)
                            .invoke(builder, StringDecryptor.decodeBytesVariant11(697138803, 1314548356, 1936707720, new byte[]{}, 947350177));
                    displayText = builder.getClass()
                            .getMethod(StringDecryptor.decodeBytesVariant12(1773210048, -1519888617, -1620252430, 473304999, new byte[]{}))
                            .invoke(builder);
                }
            }
            // displayText is declared as Object because the reflective builder calls return
            // Object. The cast to String succeeds only if the builder method called on every
            // branch really returns a String.
            return (String) displayText;
        } catch (Throwable e) {
            // Failures anywhere in the label build leave here unchanged, including those from the
            // checked-exception methods isLive, isOnline and getAccountSuffix called at the top.
            // No partly built text is returned.
            throw rethrow(e);
        }
    }

    /**
     * Always calls buildDisplayText with 0, so string conversion never uses the longer head that
     * only _type 1 produces. Each conversion also runs getStatus at least once, and for statuses
     * 30 and 31 more than once.
     */
    @Override
    public String toString() {
        return buildDisplayText(0);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred from the call site, and callers use this method inside a throw statement
        // where it resolves to RuntimeException. The unchecked cast has no effect at run time, so
        // the original throwable propagates with its own type. Writing throw rethrow(e) lets Java
        // see that the catch block cannot complete normally, so no return value is needed after
        // it.
        throw (T) thrown;
    }
}
