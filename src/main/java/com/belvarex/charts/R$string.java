/*
 * Declares fixed int identifiers for string resources, one constant per named string.
 */
package com.belvarex.charts;

public final class R$string {
    public static final int bds_graph_no_data_available = 2132018082;
    public static final int graph_loading_data = 2132020768;
    public static final int graph_no_data_available = 2132020769;
}
