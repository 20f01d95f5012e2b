// Stand-in for the packed loader's reserved class A16; App only holds it as a field.
package DUMMY_RESERVE;

public class A16 {
}
