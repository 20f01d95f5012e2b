// Stand-in for the packed loader's reserved class A6; App only holds it as a field.
package DUMMY_RESERVE;

public class A6 {
}
