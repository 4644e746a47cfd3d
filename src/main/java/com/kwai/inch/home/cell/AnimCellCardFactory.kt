/*
 * Turns a FilterModel into a ready AnimCellCard by matching parts of its product name to a card
 * class, then creating that class by reflection through its one-argument Context constructor. The
 * companion keeps loaded classes in a static map keyed by class name and shared by every factory,
 * so each name is resolved once per process. Each factory owns one bitmap pool, either the one
 * passed in or a default built on first use. It hands that pool to every card it creates before
 * the filter is attached and initialize is called.
 */
package com.kwai.inch.home.cell

import android.content.Context
import androidx.collection.SimpleArrayMap
import com.kwai.inch.home.PrimitiveBitmapCachePool
import com.kwai.inch.home.cell.card.CandyCellCard
import com.kwai.inch.home.cell.card.EmptyAnimCellCard
import com.kwai.inch.home.cell.card.ForestMossCard
import com.kwai.inch.home.cell.card.ILoveMeCard
import com.kwai.inch.home.cell.card.InsectDiaryCell
import com.kwai.inch.home.cell.card.JessieCellCard
import com.kwai.inch.home.cell.card.LittleForestCard
import com.kwai.inch.home.cell.card.QuietCellCard
import com.kwai.inch.home.cell.card.RedAlphalteCell
import com.kwai.inch.home.cell.card.SalvatoreCellCard
import com.kwai.inch.home.cell.card.SnowSceneCellCard
import com.kwai.inch.home.cell.card.SummerWineCellCard
import com.kwai.inch.home.cell.card.UserCenterCard
import com.kwai.inch.home.cell.exception.CellInstantiationException
import com.kwai.inch.model.FilterModel
import java.lang.reflect.InvocationTargetException

open class AnimCellCardFactory(bitmapPool: PrimitiveBitmapCachePool? = null) {

    companion object {

        /**
         * Static, so lookups from all factory instances share it; nothing here ever removes an
         * entry.
         */
        private val classCache = SimpleArrayMap<String, Class<*>>()

        /**
         * Wraps lookup failures in CellInstantiationException, keeping the original exception as
         * its cause.
         */
        private fun loadCardClass(loader: ClassLoader, className: String): Class<out AnimCellCard> {
            try {
                return findCachedClass(loader, className) as Class<out AnimCellCard>
            } catch (e: ClassNotFoundException) {
                throw CellInstantiationException(
                        "Unable to instantiate CellCardView $className: make sure class name exists", e)
            } catch (e: ClassCastException) {
                throw CellInstantiationException(
                        "Unable to instantiate CellCardView $className: make sure class is a valid subclass of CellCardView", e)
            }

        }

        // Loads a class by name once and keeps it for later lookups
        @JvmStatic
        private fun findCachedClass(loader: ClassLoader, className: String): Class<*> {
            var c: Class<*>? = classCache[className]
            if (c == null) {
                // Passing false loads the class without running its static initializers; they run
                // when the constructor is first used.
                c = Class.forName(className, false, loader)
                classCache.put(className, c)
            }
            return c
        }
    }

    /**
     * Built on first access through the bitmapPool getter; when no pool was passed in, a new
     * PrimitiveBitmapCachePool(2) is made once and then reused for every card from this factory.
     */
    private val mBitmapCachePool: PrimitiveBitmapCachePool by lazy {
        bitmapPool ?: PrimitiveBitmapCachePool(2)
    }

    /**
     * Goes through the lazy getter, so calling this before any card exists still builds the
     * default pool first.
     */
    fun clearBitmapCache() {
        bitmapPool.evictAll()
    }

    fun createCard(context: Context, filterModel: FilterModel): AnimCellCard {
        // Branches are tested top to bottom with case-sensitive contains, so the first match wins:
        // a product name "QuietJessie" gives a JessieCellCard because the "Jessie" test comes
        // before "Quiet". A name matching none falls back to EmptyAnimCellCard.
        val cellCard = when {
            filterModel.productName.contains("Jessie") ->
                instantiateCard(context, JessieCellCard::class.java.name)
            filterModel.productName.contains("Salvatore") ->
                instantiateCard(context, SalvatoreCellCard::class.java.name)
            filterModel.productName.contains("ForestMoss") ->
                instantiateCard(context, ForestMossCard::class.java.name)
            filterModel.productName.contains("LittleForest") ->
                instantiateCard(context, LittleForestCard::class.java.name)
            filterModel.productName.contains("SummerWine") ->
                instantiateCard(context, SummerWineCellCard::class.java.name)
            filterModel.productName.contains("RedAsphalte") ->
                instantiateCard(context, RedAlphalteCell::class.java.name)
            filterModel.productName.contains("ILoveMe")->
                instantiateCard(context, ILoveMeCard::class.java.name)
            filterModel.productName.contains("NightFall")->
                instantiateCard(context, SnowSceneCellCard::class.java.name)
            filterModel.productName.contains("Quiet")->
                instantiateCard(context, QuietCellCard::class.java.name)
            filterModel.productName.contains("CandyPaper")->
                instantiateCard(context, CandyCellCard::class.java.name)
            filterModel.productName.contains("InsectDiary")->
                instantiateCard(context, InsectDiaryCell::class.java.name)
            filterModel.productName.contains("UserCenter")->
                instantiateCard(context, UserCenterCard::class.java.name)
            else ->
                instantiateCard(context, EmptyAnimCellCard::class.java.name)
        }
        // Every card from this factory gets the same pool instance, then its filter, and only
        // after both is initialize called.
        cellCard.setPrimitiveBitmapPool(bitmapPool)
        cellCard.attachFilter(filterModel)
        cellCard.initialize(context)
        return cellCard
    }

    /**
     * Runs the same setup steps as createCard but skips name matching and always builds the empty
     * card.
     */
    fun createEmptyCard(context: Context,filterModel: FilterModel):AnimCellCard{
        val cellCard = instantiateCard(context, EmptyAnimCellCard::class.java.name)
        cellCard.setPrimitiveBitmapPool(bitmapPool)
        cellCard.attachFilter(filterModel)
        cellCard.initialize(context)
        return cellCard
    }

    /**
     * Open so a subclass can supply cards another way; the named class must have a public
     * constructor taking a single Context.
     */
    open fun instantiateCard(context: Context, className: String): AnimCellCard {
        try {
            val classLoader = context.classLoader
            // Each reflection failure below becomes a CellInstantiationException carrying the
            // original as cause; InvocationTargetException means the card's own constructor threw.
            val cellCard = loadCardClass(classLoader, className).getConstructor(Context::class.java)
                    .newInstance(context)
            return cellCard
        } catch (e: java.lang.InstantiationException) {
            throw CellInstantiationException(
                    "Unable to instantiate CellCardView $className: make sure class name exists, is public, and has an empty constructor that is public", e)
        } catch (e: IllegalAccessException) {
            throw CellInstantiationException(
                    "Unable to instantiate CellCardView $className: make sure class name exists, is public, and has an empty constructor that is public", e)
        } catch (e: NoSuchMethodException) {
            throw CellInstantiationException("Unable to instantiate CellCardView $className: could not find CellCardView constructor", e)
        } catch (e: InvocationTargetException) {
            throw CellInstantiationException("Unable to instantiate CellCardView $className: calling CellCardView constructor caused an exception", e)
        }

    }

    /**
     * Inside member functions this name means this property, not the constructor parameter, which
     * is only visible in the lazy initializer above.
     */
    private val bitmapPool: PrimitiveBitmapCachePool
        get() {
            return mBitmapCachePool
        }
}
