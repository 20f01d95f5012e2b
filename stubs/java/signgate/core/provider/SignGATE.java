// Stand-in for the SignGATE JCA provider: the JDK's own providers serve instead, so there is nothing to add.
package signgate.core.provider;

public class SignGATE {
    public static void addProvider() {
    }
}
