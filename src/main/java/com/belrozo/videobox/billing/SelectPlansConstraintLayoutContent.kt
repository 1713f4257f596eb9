/*
 * Composes a billing-period picker inside an enclosing ConstraintLayout: a title column, an annual
 * option, a monthly option and a subscribe button, bound to the four refs created from scope. Each
 * invocation resets scope and caches each constraint block in the composer, keyed by the refs and
 * margins the block uses. Each option is emitted as a Column node that hosts its own nested
 * ConstraintLayout, with a remembered Measurer, scope and state. Selection comes from uiState: the
 * selected option gets a border and no click handler, the other calls onAnnualClicked or
 * onMonthlyClicked, and the button colour follows the same flag. Every group or node started here
 * must be ended in matching order, or the composer's slot table falls out of step.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PrimitiveResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda
import us.zoom.proguard.ColumnPolicyFactory
import us.zoom.proguard.CompositeKeyHashUpdater
import us.zoom.proguard.LayoutGroupCloser
import us.zoom.proguard.ModifierMaterializer
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * A composable body of arity two (Composer, changed flags) that closes over the outer scope, the
 * subscription state and the three click callbacks; invoke is its only entry point. dirtyFlags
 * feeds the subscribe button's changed flags, and onHelpersChanged is called when the helpers hash
 * differs after composition.
 */
class SelectPlansConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val uiState: State<SubscriptionUiState>,
    private val onAnnualClicked: () -> Unit,
    private val onMonthlyClicked: () -> Unit,
    private val onSubscribeClicked: () -> Unit,
    private val dirtyFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Builds the whole picker on each call that is not skipped. The mask keeps bits 0, 1 and 3 of
     * changed, and only the result 2 allows skipping: changed = 2 gives 2 and 0xb = 2, xor 2 = 0,
     * so it skips if composer.skipping; changed = 3 gives 3 and 0xb = 3, xor 2 = 1, so it
     * recomposes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when nothing changed and the composer allows skipping
        if (((changed and 0xb) xor 2) != 0 || !composer.skipping)
            {
                // Captured before reset so that the check at the end of invoke can tell whether
                // composing the children changed the helpers of the outer layout.
                val helpersHashCode = scope.helpersHashCode
                scope.reset()
                // The four refs are bound, in order, to the title column, the annual option, the
                // monthly option and the subscribe button by the constrainAs calls below.
                // Constraint blocks for one ref name the others, so all four must exist before any
                // block is built.
                val (component1, component2, component3, component4) = scope.createRefs()
                // The small margin rounds the option corners and goes to the annual content. The
                // normal margin feeds most constraint blocks, both nested contents and the button
                // shape. The 32dp margin and the item height are used only by the button
                // constraints.
                val dimensionResource = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_margin_small, composer, 0)
                val dimensionResource2 = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_margin_normal, composer, 0)
                val dimensionResource3 = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_margin_32dp, composer, 0)
                val dimensionResource4 = PrimitiveResources_androidKt.dimensionResource(R.dimen.zm_item_height_normal, composer, 0)
                // Computed once per composition from the current annual and monthly prices, then
                // reused as the format argument of both the discount label and the title.
                val percent = DiscountPercentFormatter.formatPercent(uiState.value.annualPrice(), uiState.value.monthlyPrice())
                // Discount label for the annual option: the formatted resource string with a
                // literal '%' appended. It is passed only to the annual option's content lambda.
                val str = StringBuilder().append(StringResources_androidKt.stringResource(R.string.zm_subscription_btn_pro_discount_287238, arrayOf<Any?>(percent), composer, 64)).append('%').toString()
                // Reading uiState.value here subscribes this composition to the state, so a change
                // in selection or prices recomposes the whole picker.
                val isAnnualSelected = uiState.value.isAnnualSelected()
                val stringResource = StringResources_androidKt.stringResource(R.string.zm_subscription_annual_501873, composer, 0)
                val stringResource2 = StringResources_androidKt.stringResource(R.string.zm_subscription_monthly_501873, composer, 0)
                val companion = Modifier.Companion
                // Boxed so that composer.changed compares the margin as a Dp value. The same
                // boxing is repeated before each cached block below.
                val dp = Dp.box_impl(dimensionResource2)
                composer.startReplaceableGroup(511388516)
                // Uses or rather than ||, so both changed calls always run and both current values
                // are recorded for the next comparison.
                val titleChanged = composer.changed(component2) or composer.changed(dp)
                var annualTopConstraints = composer.rememberedValue()
                // The block is rebuilt only when the annual ref or the normal margin differs from
                // the previous composition. It is also built on first composition, when the slot
                // still holds Composer.Empty; otherwise the cached instance is reused.
                if (titleChanged || annualTopConstraints === Composer.Empty) {
                    annualTopConstraints = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$1$1`(component2, dimensionResource2)
                    composer.updateRememberedValue(annualTopConstraints)
                }
                composer.endReplaceableGroup()
                // Binds the title column to component1. The cast is needed because rememberedValue
                // returns Any?.
                val titleModifier = scope.constrainAs(companion, component1, annualTopConstraints as (ConstrainScope) -> Unit)
                val arrangement = Arrangement
                val center = arrangement.Center
                val companion1 = Alignment.Companion
                val centerHorizontally = companion1.CenterHorizontally
                composer.startReplaceableGroup(-483455358)
                // The title column is centred both vertically and horizontally.
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val companion2 = ComposeUiNode.Companion
                val constructor = companion2.Constructor
                val materialized = LayoutKt.modifierMaterializerOf(titleModifier)
                // invalidApplier treats a composer without an applier as an error, so node
                // creation below runs only against a real UI tree.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // A new node is created only while inserting, on first composition at this
                // position. On later passes the existing node is reused, and only its properties
                // are updated below.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val titleUpdater = Updater.constructor_impl(composer)
                Updater.set_impl(titleUpdater, columnMeasurePolicy, companion2.SetMeasurePolicy)
                Updater.set_impl(titleUpdater, currentCompositionLocalMap, companion2.SetResolvedCompositionLocals)
                val setCompositeKeyHash = companion2.SetCompositeKeyHash
                // The key hash is written only on insert or when it differs from the value stored
                // for the node, so unchanged recompositions skip the update.
                if (titleUpdater.inserting || titleUpdater.rememberedValue() != currentCompositeKeyHash) {
                    CompositeKeyHashUpdater.update(currentCompositeKeyHash, titleUpdater, currentCompositeKeyHash, setCompositeKeyHash)
                }
                ModifierMaterializer.materialize(0, materialized, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
                // The title uses the same percent value as the discount label, so both always
                // agree.
                val stringResource3 = StringResources_androidKt.stringResource(R.string.zm_subscription_period_title_738041, arrayOf<Any?>(percent), composer, 64)
                val theme = MaterialTheme
                val themeStable = MaterialTheme.`$stable`
                val titleMedium = theme.getTypography(composer, themeStable).titleMedium
                // The title is drawn with the theme's titleMedium style and ellipsis overflow.
                TextKt.Text__4IGK_g(stringResource3, null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, titleMedium, composer, 0, 3120, 55294)
                // Unlike the two option columns, no endNode or endReplaceableGroup follows the
                // title's Text in this method. Closing the title column is left to
                // LayoutGroupCloser.closeColumn, which must run before the annual option starts
                // its own groups.
                LayoutGroupCloser.closeColumn(composer)
                val annualModifier: Modifier
                // Selected annual option: it is constrained against the title and the monthly
                // option and drawn with a 1dp primaryContainer border on a surfaceTint background.
                // No click handler is attached, so tapping the already selected period does
                // nothing.
                if (isAnnualSelected) {
                    val dp1 = Dp.box_impl(dimensionResource2)
                    composer.startReplaceableGroup(1618982084)
                    val refsChanged = composer.changed(component1) or composer.changed(component3)
                    val anyChanged = composer.changed(dp1) or refsChanged
                    var selectedAnnualConstraints = composer.rememberedValue()
                    if (anyChanged || selectedAnnualConstraints === Composer.Empty) {
                        selectedAnnualConstraints = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$3$1`(component1, component3, dimensionResource2)
                        composer.updateRememberedValue(selectedAnnualConstraints)
                    }
                    composer.endReplaceableGroup()
                    val composed2 = scope.constrainAs(companion, component2, selectedAnnualConstraints as (ConstrainScope) -> Unit)
                    annualModifier = BorderKt.border_xT4_qwU(BackgroundKt.background_bw27NRU(composed2, theme.getColorScheme(composer, themeStable).getSurfaceTint_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource)), Dp.constructor_impl(1f), theme.getColorScheme(composer, themeStable).getPrimaryContainer_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource))
                } else
                {
                    // Unselected annual option: its constraint block uses only the monthly ref and
                    // the normal margin. The same surfaceTint background is made clickable with
                    // onAnnualClicked, and no border is drawn.
                    val dp1 = Dp.box_impl(dimensionResource2)
                    composer.startReplaceableGroup(511388516)
                    val refChanged = composer.changed(component3)
                    val anyChanged = composer.changed(dp1) or refChanged
                    var monthlyConstraints = composer.rememberedValue()
                    if (anyChanged || monthlyConstraints === Composer.Empty) {
                        monthlyConstraints = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$4$1`(component3, dimensionResource2)
                        composer.updateRememberedValue(monthlyConstraints)
                    }
                    composer.endReplaceableGroup()
                    val composed2 = scope.constrainAs(companion, component2, monthlyConstraints as (ConstrainScope) -> Unit)
                    annualModifier = ClickableKt.`clickable_XHw0xAI$default`(BackgroundKt.background_bw27NRU(composed2, theme.getColorScheme(composer, themeStable).getSurfaceTint_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource)), false, null, null, onAnnualClicked, 7, null)
                }
                composer.startReplaceableGroup(-483455358)
                // A top-arranged column hosts the annual option's nested ConstraintLayout.
                // ColumnPolicyFactory receives the alignment companion, the arrangement and the
                // same inner group key that the title column starts directly.
                val columnMeasurePolicy2 = ColumnPolicyFactory.columnMeasurePolicy(companion1, arrangement.Top, composer, 0, -1323940314)
                val currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val constructor2 = companion2.Constructor
                val materialized2 = LayoutKt.modifierMaterializerOf(annualModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val annualUpdater = Updater.constructor_impl(composer)
                Updater.set_impl(annualUpdater, columnMeasurePolicy2, companion2.SetMeasurePolicy)
                Updater.set_impl(annualUpdater, currentCompositionLocalMap2, companion2.SetResolvedCompositionLocals)
                val setCompositeKeyHash2 = companion2.SetCompositeKeyHash
                if (annualUpdater.inserting || annualUpdater.rememberedValue() != currentCompositeKeyHash2) {
                    CompositeKeyHashUpdater.update(currentCompositeKeyHash2, annualUpdater, currentCompositeKeyHash2, setCompositeKeyHash2)
                }
                ModifierMaterializer.materialize(0, materialized2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
                val fullWidth = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                val zmMargin64dp = R.dimen.zm_margin_64dp
                // The option body fills the available width at a fixed height taken from
                // zm_margin_64dp; the monthly option uses the same resource id.
                val annualOptionModifier = SizeKt.height_3ABfNKs(fullWidth, PrimitiveResources_androidKt.dimensionResource(zmMargin64dp, composer, 0))
                composer.startReplaceableGroup(-270267587)
                composer.startReplaceableGroup(-3687241)
                // The Measurer, the inner scope and a Boolean state are each remembered once, with
                // no keys. They survive recompositions at this position and are dropped only when
                // this group leaves the composition.
                var measurerValue = composer.rememberedValue()
                if (measurerValue === Composer.Empty) {
                    measurerValue = Measurer()
                    composer.updateRememberedValue(measurerValue)
                }
                composer.endReplaceableGroup()
                val measurer = measurerValue as Measurer
                composer.startReplaceableGroup(-3687241)
                var scopeValue = composer.rememberedValue()
                if (scopeValue === Composer.Empty) {
                    scopeValue = ConstraintLayoutScope()
                    composer.updateRememberedValue(scopeValue)
                }
                composer.endReplaceableGroup()
                val annualScope = scopeValue as ConstraintLayoutScope
                composer.startReplaceableGroup(-3687241)
                var stateValue = composer.rememberedValue()
                if (stateValue === Composer.Empty) {
                    stateValue = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(stateValue)
                }
                composer.endReplaceableGroup()
                // Returns the measure policy together with a callback handed to the nested
                // content. The same Measurer is also given to the semantics modifier below, so
                // both share one measurement.
                val pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, annualScope, stateValue as MutableState<Boolean>, measurer, composer, 4544)
                val measurePolicy = pair.component1()
                val onAnnualHelpersChanged = pair.component2()
                // The content lambda composes the option's contents inside annualScope. It
                // receives the selection flag, both margins, uiState, the annual label and the
                // discount label.
                LayoutKt.MultiMeasureLayout(SemanticsModifierKt.`semantics$default`(annualOptionModifier, false,
                        `SubscriptionBillingPeriodKt$SelectPlans$1$1$invoke$lambda$19$lambda$10$$inlined$ConstraintLayout$1`(measurer), 1, null),
                        ComposableLambdaKt.composableLambda(composer, -819894182, true,
                                `SubscriptionBillingPeriodKt$SelectPlans$1$1$invoke$lambda$19$lambda$10$$inlined$ConstraintLayout$2`(annualScope,
                                        0, onAnnualHelpersChanged, isAnnualSelected, dimensionResource2, uiState, stringResource, dimensionResource, str)),
                        measurePolicy, composer, 48, 0)
                // These end calls must keep this count and order. They balance the group started
                // before the Measurer, the node started at startReusableNode, and the groups
                // opened at the start of this column, including any opened by the helper calls.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val monthlyModifier: Modifier
                // Selected monthly option: it is constrained against the annual option and the
                // button and drawn with the same border and background as the selected annual
                // option. It is not clickable.
                if (!isAnnualSelected) {
                    val dp1 = Dp.box_impl(dimensionResource2)
                    composer.startReplaceableGroup(1618982084)
                    val refChanged = composer.changed(component2)
                    val anyChanged = composer.changed(dp1) or refChanged or composer.changed(component4)
                    var selectedMonthlyConstraints = composer.rememberedValue()
                    if (anyChanged || selectedMonthlyConstraints === Composer.Empty) {
                        selectedMonthlyConstraints = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$6$1`(component2, dimensionResource2, component4)
                        composer.updateRememberedValue(selectedMonthlyConstraints)
                    }
                    composer.endReplaceableGroup()
                    val composed3 = scope.constrainAs(companion, component3, selectedMonthlyConstraints as (ConstrainScope) -> Unit)
                    monthlyModifier = BorderKt.border_xT4_qwU(BackgroundKt.background_bw27NRU(composed3, theme.getColorScheme(composer, themeStable).getSurfaceTint_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource)), Dp.constructor_impl(1f), theme.getColorScheme(composer, themeStable).getPrimaryContainer_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource))
                } else
                {
                    // Unselected monthly option: it uses the same refs and margin as keys, and its
                    // background is made clickable with onMonthlyClicked instead of being
                    // bordered.
                    val dp1 = Dp.box_impl(dimensionResource2)
                    composer.startReplaceableGroup(1618982084)
                    val refChanged = composer.changed(component2)
                    val anyChanged = composer.changed(dp1) or refChanged or composer.changed(component4)
                    var monthlyConstraints2 = composer.rememberedValue()
                    if (anyChanged || monthlyConstraints2 === Composer.Empty) {
                        monthlyConstraints2 = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$7$1`(component2, dimensionResource2, component4)
                        composer.updateRememberedValue(monthlyConstraints2)
                    }
                    composer.endReplaceableGroup()
                    val composed3 = scope.constrainAs(companion, component3, monthlyConstraints2 as (ConstrainScope) -> Unit)
                    monthlyModifier = ClickableKt.`clickable_XHw0xAI$default`(BackgroundKt.background_bw27NRU(composed3, theme.getColorScheme(composer, themeStable).getSurfaceTint_0d7_KjU(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource)), false, null, null,
                            onMonthlyClicked, 7, null)
                }
                composer.startReplaceableGroup(-483455358)
                val top = arrangement.Top
                // Accumulates the changed checks for the four button-constraint keys in the loop
                // further down, so it must start false on each invoke.
                var buttonConstraintsChanged = false
                val columnMeasurePolicy3 = ColumnPolicyFactory.columnMeasurePolicy(companion1, top, composer, 0, -1323940314)
                val currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                val constructor3 = companion2.Constructor
                val materialized3 = LayoutKt.modifierMaterializerOf(monthlyModifier)
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                val monthlyUpdater = Updater.constructor_impl(composer)
                Updater.set_impl(monthlyUpdater, columnMeasurePolicy3, companion2.SetMeasurePolicy)
                Updater.set_impl(monthlyUpdater, currentCompositionLocalMap3, companion2.SetResolvedCompositionLocals)
                val setCompositeKeyHash3 = companion2.SetCompositeKeyHash
                if (monthlyUpdater.inserting || monthlyUpdater.rememberedValue() != currentCompositeKeyHash3) {
                    CompositeKeyHashUpdater.update(currentCompositeKeyHash3, monthlyUpdater, currentCompositeKeyHash3, setCompositeKeyHash3)
                }
                ModifierMaterializer.materialize(0, materialized3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
                // Same full-width, fixed-height body as the annual option, built from the same
                // dimension resource.
                val monthlyOptionModifier = SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null), PrimitiveResources_androidKt.dimensionResource(zmMargin64dp, composer, 0))
                composer.startReplaceableGroup(-270267587)
                composer.startReplaceableGroup(-3687241)
                var measurerValue2 = composer.rememberedValue()
                if (measurerValue2 === Composer.Empty) {
                    measurerValue2 = Measurer()
                    composer.updateRememberedValue(measurerValue2)
                }
                composer.endReplaceableGroup()
                // Same pattern as the annual option: the Measurer, scope and state are remembered
                // without keys, each in its own group.
                val measurer2 = measurerValue2 as Measurer
                composer.startReplaceableGroup(-3687241)
                var scopeValue2 = composer.rememberedValue()
                if (scopeValue2 === Composer.Empty) {
                    scopeValue2 = ConstraintLayoutScope()
                    composer.updateRememberedValue(scopeValue2)
                }
                composer.endReplaceableGroup()
                val monthlyScope = scopeValue2 as ConstraintLayoutScope
                composer.startReplaceableGroup(-3687241)
                var stateValue2 = composer.rememberedValue()
                if (stateValue2 === Composer.Empty) {
                    stateValue2 = SnapshotStateKt.`mutableStateOf$default`(false, null, 2, null)
                    composer.updateRememberedValue(stateValue2)
                }
                composer.endReplaceableGroup()
                val pair2 = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(257, monthlyScope, stateValue2 as MutableState<Boolean>, measurer2, composer, 4544)
                val measurePolicy2 = pair2.component1()
                val onMonthlyHelpersChanged = pair2.component2()
                // The monthly content gets the flag, the normal margin, the monthly label and
                // uiState. It gets neither the discount label nor the small margin.
                LayoutKt.MultiMeasureLayout(SemanticsModifierKt.`semantics$default`(monthlyOptionModifier, false,
                        `SubscriptionBillingPeriodKt$SelectPlans$1$1$invoke$lambda$19$lambda$17$$inlined$ConstraintLayout$1`(measurer2), 1, null),
                        ComposableLambdaKt.composableLambda(composer, -819894182, true,
                                `SubscriptionBillingPeriodKt$SelectPlans$1$1$invoke$lambda$19$lambda$17$$inlined$ConstraintLayout$2`(monthlyScope,
                                        0, onMonthlyHelpersChanged, isAnnualSelected, dimensionResource2, stringResource2, uiState)),
                        measurePolicy2, composer, 48, 0)
                // These end calls mirror the annual column's closing sequence and must stay
                // balanced in the same way.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The button constraints depend on the normal margin, the monthly ref, the 32dp
                // margin and the item height. A change in any one of the four rebuilds the block.
                val buttonKeys = arrayOf<Any?>(Dp.box_impl(dimensionResource2), component3, Dp.box_impl(dimensionResource3),
                        Dp.box_impl(dimensionResource4))
                composer.startReplaceableGroup(-568225417)
                // Every key is checked, with no early exit. Each composer.changed call also
                // records the new value, so stopping at the first change would leave the later
                // keys stale for the next pass.
                for (index in 0 until 4) {
                    buttonConstraintsChanged = buttonConstraintsChanged or composer.changed(buttonKeys[index])
                }
                var buttonConstraints = composer.rememberedValue()
                if (buttonConstraintsChanged || buttonConstraints === Composer.Empty) {
                    buttonConstraints = `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$9$1`(dimensionResource2, component3, dimensionResource3,
                            dimensionResource4)
                    composer.updateRememberedValue(buttonConstraints)
                }
                composer.endReplaceableGroup()
                val buttonModifier = scope.constrainAs(companion, component4, buttonConstraints as (ConstrainScope) -> Unit)
                val colors: ButtonColors
                // The button colour follows the selection: primaryContainer when annual is
                // selected, tertiary otherwise. Each branch runs under its own group key.
                if (isAnnualSelected) {
                    composer.startReplaceableGroup(-1800194400)
                    colors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme.getColorScheme(composer,
                            MaterialTheme.`$stable`).getPrimaryContainer_0d7_KjU(), 0L, 0L, 0L, composer,
                            ButtonDefaults.`$stable` shl 12, 14)
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-1800194303)
                    colors = ButtonDefaults.buttonColors_ro_MJ88(MaterialTheme.getColorScheme(composer,
                            MaterialTheme.`$stable`).getTertiary_0d7_KjU(), 0L, 0L, 0L, composer,
                            ButtonDefaults.`$stable` shl 12, 14)
                    composer.endReplaceableGroup()
                }
                // The button corners use the normal margin, not the small margin of the option
                // cards.
                val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dimensionResource2)
                // The TextButton calls onSubscribeClicked, and its content lambda receives only
                // isAnnualSelected. The changed flags shift dirtyFlags right by nine and keep bits
                // 1 to 3 before fixed upper bits are added; for example, dirtyFlags = 0x400 gives
                // 0x400 shr 9 = 2, and 2 and 0xe = 2.
                ButtonKt.TextButton(onSubscribeClicked, buttonModifier, false, shape, colors, null, null, null, null,
                        ComposableLambdaKt.composableLambda(composer, -1638341574, true,
                                `SubscriptionBillingPeriodKt$SelectPlans$1$1$1$10`(isAnnualSelected)), composer,
                        ((dirtyFlags shr 9) and 0xe) or 0x30000000, 484)
                // Helpers were added or removed during composition; let the layout remeasure
                if (scope.helpersHashCode != helpersHashCode) {
                    onHelpersChanged()
                }
            }
            else
            {
                // When nothing changed and skipping is allowed, the composer jumps to the end of
                // this group and keeps the previously emitted nodes unchanged.
                composer.skipToGroupEnd()
            }
    }
}
