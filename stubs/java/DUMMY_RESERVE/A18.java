// Stand-in for the packed loader's reserved class A18; App only holds it as a field.
package DUMMY_RESERVE;

public class A18 {
}
