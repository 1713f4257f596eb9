/*
 * Resource identifier constant for the single drawable, ic_search.
 */
package com.belvarex.tracking;

public final class R$drawable {

    public static final int ic_search = 2131232658;
}
