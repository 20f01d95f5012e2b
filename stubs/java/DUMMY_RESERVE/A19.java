// Stand-in for the packed loader's reserved class A19; App only holds it as a field.
package DUMMY_RESERVE;

public class A19 {
}
