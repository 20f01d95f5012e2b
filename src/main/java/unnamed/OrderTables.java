package unnamed;

/**
 * The order type and credit type tables that OrderRequest writes into order messages: the
 * labels by order type (OrderRequest.gubun) and the labels and codes by credit type. Their
 * entries were hidden strings and are not in this tree, so the tables are empty here and an
 * order message stops at them.
 */
public class OrderTables {
    public static final String[] gubunLabels = {};
    public static final String[] sinyongLabels = {};
    public static final String[] sinyongCodes = {};
}
