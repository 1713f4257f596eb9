/*
 * Maps item renderers to integer view types; the instance form delegates to the class-based form.
 */
package us.zoom.proguard

import androidx.recyclerview.widget.RecyclerView

interface ViewTypeResolver {
    fun <T, VH : RecyclerView.ViewHolder> viewTypeOf(renderer: ItemRenderer<T, VH>): Int = viewTypeOfClass(renderer.javaClass)
    fun <T, VH : RecyclerView.ViewHolder> viewTypeOfClass(clazz: Class<out ItemRenderer<T, VH>>): Int
}
