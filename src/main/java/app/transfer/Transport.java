/*
 * Declares a two-method contract for sending and receiving text, each call paired with a
 * FetchIngredientsAction and returning an untyped Object.
 */
package app.transfer;

import app.ingredients.FetchIngredientsAction;

import org.jetbrains.annotations.NotNull;

public interface Transport {

    public Object send(@NotNull String text, @NotNull FetchIngredientsAction fetchIngredientsAction);
    public Object receive(@NotNull String text, @NotNull FetchIngredientsAction fetchIngredientsAction);
}
