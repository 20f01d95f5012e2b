/*
 * Builds diagnostic records as strings and keeps them in one log file under the external storage
 * directory. collectDiagnostics gathers the date, the time, an error code, the network state, one
 * logon field, a timed URL connection, device build values and a telephony value. It wraps each
 * one through appendData or appendField into a single StringBuffer, then hands that buffer to
 * writeToFile once. Most literals and method names come from StringDecryptor calls and are run
 * through reflection, so the output text depends on what those calls return. writeListToFile,
 * readLogFile and deleteLogFile reach the same file by joining storagePath with one shared
 * StringDecryptor.decodeBytesVariant12 result.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.prilevio.kiwoomherot.proto.App;

/**
 * 장치관련 정보를 기록하는 객체입니다.
 *
 */
public class DeviceInfoLogger {
    /**
     * Read once, when the logger is constructed. All four file methods join it with the same
     * decodeBytesVariant12(-154025384, ...) suffix, so they all write, read or delete one file. If
     * this is changed after construction, later file calls use the new directory.
     */
    public String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 설명과 속성 조회 결과를 앞뒤 문자열과 함께 결과문자열에 첨부합니다.
     * @param _desc 설명
     * @param _property 조회할 속성
     * @param tBuffer 결과문자열
     */
    private void appendProperty(String _desc, String _property, StringBuffer tBuffer)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException {
        // Four calls on tBuffer in a fixed order, each using the one-String method whose name
        // comes from decodeBytesVariant2(-86294100, ...): the description, a decoded separator,
        // the looked-up value, and a decoded trailer. Reordering them changes the record layout
        // that readers of the file see.
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, _desc);
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, StringDecryptor.decodeBytesVariant11(1219035769, 2138817377, 970843252, new byte[] { }, -175646758));
        // Calls a static one-String method on a class loaded by name, passing _property, and casts
        // the result to String. The same class name is used again in collectDiagnostics for a
        // no-argument call. A failed lookup surfaces as one of the declared reflective exceptions.
        String propertyValue = (String)Class.forName(StringDecryptor.decodeBytesVariant6(889131364, 1316928003, new byte[] { }, -406015141)).getMethod(StringDecryptor.decodeBytesVariant6(1908321747, -664481466, new byte[] { }, -959813906), 
        	String.class).invoke((Object)null, _property);
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, propertyValue);
        // The trailer here is the decodeBytesVariant3(-580069863, ...) value, which appendField
        // also uses.
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, StringDecryptor.decodeBytesVariant3(-580069863, -1217647000, new byte[] { }));
    }
    /**
     * 데이터를 앞뒤 문자열로 감싸 결과문자열에 첨부합니다.
     * @param _value 몇가지 데이터
     * @param tBuffer 결과문자열
     */
    public void appendData(String _value, StringBuffer tBuffer)
            throws IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException {
        // Builds the wrapped value in its own StringBuilder first, so tBuffer receives it as a
        // single piece: a decoded leader, the value, then a decoded closer.
        StringBuilder innerBuffer = new StringBuilder();
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, StringDecryptor.decodeBytesVariant1(new byte[] { }, 718121140, 1311302274));
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, _value);
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, StringDecryptor.decodeBytesVariant6(91796067, -201051100, new byte[] { }, 1069648657));
        // The no-argument method named by decodeBytesVariant1(-1963455874, ...) gives back the
        // String form of the builder. The same name is used on builders and on exceptions across
        // this class.
        String wrapped = (String)innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(innerBuffer);
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, wrapped);
        // Only this trailer separates appendData from appendField. appendData ends each record
        // with the decodeBytesVariant5(894410150, ...) value.
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, StringDecryptor.decodeBytesVariant5(894410150, new byte[] { }, 268139588, -388565490));
    }
    /**
     * 데이터를 앞뒤 문자열로 감싸 결과문자열에 첨부합니다.
     * @param _value 몇가지 데이터
     * @param tBuffer 결과문자열
     */
    public void appendField(String _value, StringBuffer tBuffer)
            throws IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException {
        // Same wrapping as appendData, with the same leader and closer, so the two methods differ
        // only in the text added after the wrapped value.
        StringBuilder innerBuffer = new StringBuilder();
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, StringDecryptor.decodeBytesVariant1(new byte[] { }, 718121140, 1311302274));
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, _value);
        innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(innerBuffer, StringDecryptor.decodeBytesVariant6(91796067, -201051100, new byte[] { }, 1069648657));
        String wrapped = (String)innerBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(innerBuffer);
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, wrapped);
        // Ends the record with the decodeBytesVariant3(-580069863, ...) trailer, the one
        // appendProperty also uses, and not the one appendData uses.
        tBuffer.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(tBuffer, StringDecryptor.decodeBytesVariant3(-580069863, -1217647000, new byte[] { }));
    }
    /**
     * 시각, 오류코드, 네트워크 및 장치 정보를 로깅합니다.
     * @param _errorCode 오류코드
     */
    public void collectDiagnostics(int _errorCode)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException {
        // Collects every part of one record. The buffer reaches the file only at the end, so an
        // exception thrown on the way means nothing from this call is written.
        StringBuffer innerBuffer = new StringBuffer();

        // Gets the Calendar from a static no-argument method on a class loaded by name. Each field
        // below is then read through the int-argument method named by
        // decodeBytesVariant5(-1467788962, ...).
        Calendar calendar = (Calendar)Class.forName(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1876509808, -420894648)).getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -731397708, -2097728933)).invoke((Object)null);
        calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added: January gives 0 + 1 = 1.
        int month = (Integer)calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.MONTH) + 1;
        int day = (Integer)calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.DAY_OF_MONTH);
        int hour = (Integer)calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.HOUR_OF_DAY);
        int minute = (Integer)calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.MINUTE);
        int second = (Integer)calendar.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(calendar, Calendar.SECOND);
        StringBuilder sb = new StringBuilder();
        // This uses the int overload of the builder method, so the number goes in without padding.
        // March 5 gives "3", a decoded separator, then "5".
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, month);
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant5(-850973375, new byte[] { }, 1378830006, 1836204980));
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, day);
        appendData((String)sb.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(sb), innerBuffer);

        sb = new StringBuilder();
        // Hour, minute and second are joined by the same one-byte-array separator value, so
        // 9:07:03 comes out as 9, separator, 7, separator, 3, with no zero padding.
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, hour);
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant9(-963998175, new byte[] { 73 }, -2118401205, 297908599, -443977479));
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, minute);
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant9(-963998175, new byte[] { 73 }, -2118401205, 297908599, -443977479));
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, second);
        appendData((String)sb.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(sb), innerBuffer);

        sb = new StringBuilder();
        // This prefix value is also the first piece of the device string and the fallback when no
        // telephony service is found.
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant1(new byte[0], 1233295349, 946355789));
        sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(sb, _errorCode);
        appendData((String)sb.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(sb), innerBuffer);

        // Adds the network state as its own appendData record, placed after the error code and
        // before the logon field.
        appendNetworkState(innerBuffer);

        // Takes index 5 of the logon info array, so that array must have at least six entries, or
        // an ArrayIndexOutOfBoundsException escapes and nothing is written. This record goes
        // through appendField and so gets that method's trailer.
        String logonInfo = App.getInstance().getService().GetLogonInfo()[5];
        appendField(logonInfo, innerBuffer);

        // All three Longs start from a static long-argument method on a class loaded by name,
        // called with 0L. That method also turns currentTime into a Long in both catch blocks.
        Long startedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, 0L);
        Long endedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, 0L);
        Long elapsedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, 0L);
        try {
            // Set before anything in this try can throw. Because of that, both catch blocks
            // measure from here to the moment of failure.
            startedTime = System.currentTimeMillis();
            // The target URL is a decoded string. A malformed value lands in the first catch,
            // which still records the elapsed time.
            URL timeout = new URL(StringDecryptor.decodeBytesVariant10(1687855747, 1589945256, new byte[] { }, -1881973418, 375608704));
            URLConnection conn = timeout.openConnection();
            // A read timeout of 3000 ms is set, and output is enabled before connect, because
            // URLConnection settings must be made before the connection opens.
            conn.setReadTimeout(3000);

            ((URLConnection)conn).setDoOutput(true);
            conn.connect();

            endedTime = System.currentTimeMillis();
            // Elapsed time is the gap between the two wall-clock readings in milliseconds. For
            // example, 1,000,250 minus 1,000,000 gives 250, which is added after a decoded label.
            elapsedTime = (Long)endedTime - startedTime;
            appendData(StringDecryptor.decodeBytesVariant1(new byte[] { }, -906742105, -168238265) + elapsedTime, innerBuffer);

        } catch (MalformedURLException m) {
            // Takes the current time from the no-argument static method on the same class that
            // appendProperty uses. Its result is unboxed through the Long cast.
            long currentTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant6(889131364, 1316928003, new byte[] { }, -406015141)).getMethod(StringDecryptor.decodeBytesVariant10(1208994594, 1761905507, new byte[] { }, 1771813022, -491713299)).invoke((Object)null);
            endedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, currentTime);

            // Unboxes both Longs through the no-argument method named by
            // decodeBytesVariant6(-336222130, ...), subtracts them, and boxes the result again
            // through the long-argument factory.
            elapsedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, (Long)endedTime.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-336222130, -555145548, new byte[] { }, 729963957)).invoke(endedTime) - (Long)startedTime.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-336222130, -555145548, new byte[] { }, 729963957)).invoke(startedTime));

            StringBuilder cmf = new StringBuilder();
            // The failure record is the exception's String form, then the same label used on
            // success, then the elapsed milliseconds through the Object overload.
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(cmf, (String)m.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(m));
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(cmf, StringDecryptor.decodeBytesVariant1(new byte[] { }, -906742105, -168238265));
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), Object.class).invoke(cmf, elapsedTime);
            appendData((String)cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(cmf), innerBuffer);

            // Calls the no-argument method named by decodeBytesVariant12(-218543030, ...) on the
            // exception. Every handler in this class uses the same call. Reflective failures here
            // escape the method through its throws clause, and writeToFile is then skipped.
            m.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(m);
        } catch (Exception m) {
            // Covers every other failure of the connection attempt, including I/O errors from
            // connect, with the same timing and record format as the handler above.
            long currentTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant6(889131364, 1316928003, new byte[] { }, -406015141)).getMethod(StringDecryptor.decodeBytesVariant10(1208994594, 1761905507, new byte[] { }, 1771813022, -491713299)).invoke((Object)null);
            endedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, currentTime);

            elapsedTime = (Long)Class.forName(StringDecryptor.decodeBytesVariant11(-1035838455, -167254480, -1883454361, new byte[] { }, 212236237)).getMethod(StringDecryptor.decodeBytesVariant11(-1856812319, -495363769, -391477265, new byte[] { }, 1148494573), long.class).invoke((Object)null, (Long)endedTime.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-336222130, -555145548, new byte[] { }, 729963957)).invoke(endedTime) - (Long)startedTime.getClass().getMethod(StringDecryptor.decodeBytesVariant6(-336222130, -555145548, new byte[] { }, 729963957)).invoke(startedTime));

            StringBuilder cmf = new StringBuilder();
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(cmf, (String)m.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(m));
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(cmf, StringDecryptor.decodeBytesVariant1(new byte[] { }, -906742105, -168238265));
            cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), Object.class).invoke(cmf, elapsedTime);
            appendData((String)cmf.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(cmf), innerBuffer);

            m.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(m);
        }

        // 디바이스 정보
        StringBuilder deviceName = new StringBuilder();
        // The device record is the shared prefix, Build.DEVICE, a label, Build.ID, the same label,
        // and then the SDK level as an int.
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(deviceName, StringDecryptor.decodeBytesVariant1(new byte[0], 1233295349, 946355789));
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(deviceName, Build.DEVICE);
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(deviceName, StringDecryptor.decodeBytesVariant1(new byte[] { }, -906742105, -168238265));
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(deviceName, Build.ID);
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(deviceName, StringDecryptor.decodeBytesVariant1(new byte[] { }, -906742105, -168238265));
        deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), int.class).invoke(deviceName, Build.VERSION.SDK_INT);
        appendData((String) deviceName.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(deviceName), innerBuffer);

        // Gets a system service by a decoded name and casts it to TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) App.getInstance().getSystemService(StringDecryptor.decodeBytesVariant7(-799768456, 941956929, -1433807718, new byte[] { }));
        // If the service is null, the shared prefix value stands in, so the telephony field is
        // never skipped. Otherwise a no-argument method on the manager is looked up by a decoded
        // name and its result is cast to String.
        String telephonyField = telephonyManager != null ? (String)telephonyManager.getClass().getMethod(StringDecryptor.decodeBytesVariant8(new byte[] { }, 710564349, -1442326280, 1874559910, 2036946554)).invoke(telephonyManager) : StringDecryptor.decodeBytesVariant1(new byte[0], 1233295349, 946355789);

        appendField(telephonyField, innerBuffer);


        // The only write for this record. Everything collected above goes to the file in one call.
        writeToFile(innerBuffer);
    }

    /**
     * 로그를 파일에 기록합니다.
     * @param tBuffer 기록하고자 하는 로그 문자열
     */
    public void writeToFile(StringBuffer tBuffer) throws IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException {
        // Append the text to file
        try {
            // The file is storagePath joined with the shared decoded suffix, with no separator
            // added here. Any slash must therefore come from the decoded value.
            File outFile = new File(storagePath + StringDecryptor.decodeBytesVariant12(-154025384, -961229580, 1629773333, 1756584703, new byte[] { }));
            // Opens in append mode, so each call adds to the end of the file and earlier records
            // are kept.
            FileWriter fw = new FileWriter(outFile, true);
            fw.write(tBuffer.toString());
            fw.close();
        }catch(IOException ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }catch (IllegalArgumentException ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }catch (Exception ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }
    }
    /**
     * Writes each list element as an appendField record and appends the whole batch in one write.
     */
    public void writeListToFile(ArrayList<String> _list) {
        try {
            // Append the text to file
            StringBuffer innerBuffer = new StringBuffer();
            // The loop bound comes from a no-argument method on the list, named by
            // decodeBytesVariant4, and is checked again on every pass. An empty list appends an
            // empty string, and a null list throws at this line.
            for(int i=0;i<(int)_list.getClass().getMethod(StringDecryptor.decodeBytesVariant4(new byte[] { }, 295802502, -46064376, 1150281533)).invoke(_list);i++){
                // Each element is read through the same int-argument method name used for the
                // Calendar fields, then cast to String.
                appendField((String)_list.getClass().getMethod(StringDecryptor.decodeBytesVariant5(-1467788962, new byte[] { }, -1098996719, 1308560799), int.class).invoke(_list,i), innerBuffer);
            }
            try {
                // Uses the same path and append mode as writeToFile, so list records and
                // diagnostic records share one file in the order they were written.
                File outFile = new File(storagePath + StringDecryptor.decodeBytesVariant12(-154025384, -961229580, 1629773333, 1756584703, new byte[] { }));
                FileWriter fw = new FileWriter(outFile, true);
                fw.write(innerBuffer.toString());
                fw.close();
            }catch(IOException ex){
                ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
            }catch (IllegalArgumentException ex){
                ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
            }catch (Exception ex){
                ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Deletes the shared log file. The boolean result of delete and any exception are both
     * ignored, so a missing file is not reported.
     */
    public void deleteLogFile(){
        try {
            File f = new File(storagePath + StringDecryptor.decodeBytesVariant12(-154025384, -961229580, 1629773333, 1756584703, new byte[] { }));
            f.delete();
        }catch (Exception ex){
            // passive catch
        }
    }

    /**
     * Returns the whole file as one String. It returns null when the file has no bytes and also
     * when any handled exception occurs, so callers cannot tell an empty log from a failed read.
     */
    public String readLogFile() throws IllegalAccessException, NoSuchMethodException,
            java.lang.reflect.InvocationTargetException {
        try {
            // A missing file makes the FileInputStream constructor throw FileNotFoundException,
            // which is an IOException. That goes to the first handler and the method returns null.
            File f = new File(storagePath + StringDecryptor.decodeBytesVariant12(-154025384, -961229580, 1629773333, 1756584703, new byte[] { }));
            FileInputStream fs = new FileInputStream(f);
            // Sizes the buffer from available(). Zero returns null right away.
            int n=fs.available();
            if(n==0){
                return null;
            }
            byte[] b=new byte[n];
            fs.read(b);
            // new String(byte[]) decodes with the platform default charset.
            return new String(b);
        }catch(IOException ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }catch (IllegalArgumentException ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }catch (Exception ex){
            ex.getClass().getMethod(StringDecryptor.decodeBytesVariant12(-218543030, -84086337, 1844736981, 2006067209, new byte[] { })).invoke(ex);
        }
        return null;
    }
    /**
     * 응용프로그램의 현재 네트워크 상태를 StringBuffer에 저장합니다.
     * @param tBuffer 추가할 대상 문자열객체
     */
    public void appendNetworkState(StringBuffer tBuffer) throws IllegalAccessException,
            NoSuchMethodException, java.lang.reflect.InvocationTargetException {
        // Gets a system service by a decoded name and casts it to ConnectivityManager. A null
        // result makes the next line throw NullPointerException.
        ConnectivityManager conMgr = (ConnectivityManager) App.getInstance().getSystemService(StringDecryptor.decodeBytesVariant11(1436735446, 1487489109, -1698652334, new byte[] { }, 379993183));

        // The int-argument method named by decodeBytesVariant10(1889742744, ...) is called with
        // TYPE_MOBILE and then with TYPE_WIFI. A null NetworkInfo counts as false through the
        // short-circuit.
        NetworkInfo mobile = (NetworkInfo)conMgr.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1889742744, 1255386999, new byte[] { }, -1671317568, -485990294), int.class).invoke(conMgr, ConnectivityManager.TYPE_MOBILE);
        boolean is3g = mobile != null && (Boolean)mobile.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1671574810, -555399414, new byte[] { })).invoke(mobile);
        NetworkInfo wifi = (NetworkInfo)conMgr.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1889742744, 1255386999, new byte[] { }, -1671317568, -485990294), int.class).invoke(conMgr, ConnectivityManager.TYPE_WIFI);
        boolean isWifi = wifi != null && (Boolean)wifi.getClass().getMethod(StringDecryptor.decodeBytesVariant3(-1671574810, -555399414, new byte[] { })).invoke(wifi);

        String cmm;
        // Mobile is checked first. When both mobile and Wi-Fi report true, only the mobile state
        // is recorded.
        if(is3g) {
            StringBuilder sb = new StringBuilder();
            sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant5(509579121, new byte[] { }, 1324217720, 1196633516));
            // Queries the mobile NetworkInfo again instead of reusing the one from above. Its
            // state enum goes in through the Object overload after a decoded label.
            NetworkInfo mobileInfo = (NetworkInfo)conMgr.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1889742744, 1255386999, new byte[] { }, -1671317568, -485990294), int.class).invoke(conMgr, ConnectivityManager.TYPE_MOBILE);
            NetworkInfo.State state = (NetworkInfo.State)mobileInfo.getClass().getMethod(StringDecryptor.decodeBytesVariant5(204692123, new byte[] { }, 88195983, -1229138497)).invoke(mobileInfo);
            sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), Object.class).invoke(sb, state);
            cmm = (String)sb.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(sb);
        } else if(isWifi){
            StringBuilder sb = new StringBuilder();
            sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), String.class).invoke(sb, StringDecryptor.decodeBytesVariant1(new byte[] { }, -391748595, -1096600523));
            // The same pattern for Wi-Fi, with its own decoded label and a fresh query for
            // TYPE_WIFI.
            NetworkInfo wifiInfo = (NetworkInfo)conMgr.getClass().getMethod(StringDecryptor.decodeBytesVariant10(1889742744, 1255386999, new byte[] { }, -1671317568, -485990294), int.class).invoke(conMgr, ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State state = (NetworkInfo.State)wifiInfo.getClass().getMethod(StringDecryptor.decodeBytesVariant5(204692123, new byte[] { }, 88195983, -1229138497)).invoke(wifiInfo);
            sb.getClass().getMethod(StringDecryptor.decodeBytesVariant2(-86294100, new byte[] { }, -26446892), Object.class).invoke(sb, state);
            cmm = (String)sb.getClass().getMethod(StringDecryptor.decodeBytesVariant1(new byte[] { }, -1963455874, -1416014688)).invoke(sb);
        } else{
            // A fixed decoded value when neither network passed its check.
            cmm = StringDecryptor.decodeBytesVariant6(-617503957, 1783754294, new byte[] { }, -196638331);
        }
        appendData(cmm, tBuffer);
    }

    /**
     * 검사 예외를 선언 없이 다시 던집니다.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type parameters are erased, so this cast does nothing at runtime and the original
        // Throwable is thrown as it is.
        throw (T) thrown;
    }
}
