/*
 * Builds the card for a filter: the filter's name picks a card class, which is created by
 * reflection through its public Context constructor, given this factory's bitmap pool and the
 * filter, and then initialized. Loaded classes are cached in a companion map, so every factory
 * instance shares them. Reflection failures are rethrown as CellCard.InstantiationException,
 * keeping the original exception as the cause. The bitmap pool is set up lazily and reused for
 * every card this factory builds.
 */
package com.kwai.inch.home.cell

import android.content.Context
import androidx.collection.SimpleArrayMap
import com.kwai.inch.home.PrimitiveBitmapCachePool
import com.kwai.inch.home.cell.card.CandyCellCard
import com.kwai.inch.home.cell.card.EmptyCellCard
import com.kwai.inch.home.cell.card.ForestMossCard
import com.kwai.inch.home.cell.card.ILoveMeCard
import com.kwai.inch.home.cell.card.JessieCellCard
import com.kwai.inch.home.cell.card.LittleForestCard
import com.kwai.inch.home.cell.card.QuietCellCard
import com.kwai.inch.home.cell.card.RedAlphalteCell
import com.kwai.inch.home.cell.card.SalvatoreCellCard
import com.kwai.inch.home.cell.card.SnowSceneCellCard
import com.kwai.inch.home.cell.card.SummerWineCellCard
import com.kwai.inch.model.FilterModel
import java.lang.reflect.InvocationTargetException

open class CellCardViewFactory(bitmapPool: PrimitiveBitmapCachePool? = null) {

    /**
     * Uses the pool passed to the constructor; if none was given, one is built with size 6 on the
     * first createCard call. Either way, all cards from this factory share one pool.
     */
    private val bitmapCachePoolLazy = lazy { bitmapPool ?: PrimitiveBitmapCachePool(6) }


    fun createCard(context: Context, filterModel: FilterModel): CellCard {
        // Branches are substring tests checked top to bottom, so the first match wins: a name
        // containing both "Quiet" and "CandyPaper" gets QuietCellCard. A name with no match,
        // including an empty name, falls through to EmptyCellCard.
        val cardView = when {
            filterModel.name.contains("Jessie") -> instantiateCard(context, JessieCellCard::class.java.name)
            filterModel.name.contains("Salvatore") -> instantiateCard(context, SalvatoreCellCard::class.java.name)
            filterModel.name.contains("ForestMoss") -> instantiateCard(context, ForestMossCard::class.java.name)
            filterModel.name.contains("LittleForest") -> instantiateCard(context, LittleForestCard::class.java.name)
            filterModel.name.contains("SummerWine") -> instantiateCard(context, SummerWineCellCard::class.java.name)
            filterModel.name.contains("RedAsphalte") -> instantiateCard(context, RedAlphalteCell::class.java.name)
            filterModel.name.contains("ILoveMe") -> instantiateCard(context, ILoveMeCard::class.java.name)
            // The "NightFall" name maps to SnowSceneCellCard, and "RedAsphalte" maps to
            // RedAlphalteCell.
            filterModel.name.contains("NightFall") -> instantiateCard(context, SnowSceneCellCard::class.java.name)
            filterModel.name.contains("Quiet") -> instantiateCard(context, QuietCellCard::class.java.name)
            filterModel.name.contains("CandyPaper") -> instantiateCard(context, CandyCellCard::class.java.name)
            else -> instantiateCard(context, EmptyCellCard::class.java.name)
        }
        // initialize runs last, after the pool and the filter have been attached to the card.
        cardView.setPrimitiveBitmapPool(getBitmapCachePool())
        cardView.attachFilter(filterModel)
        cardView.initialize(context)
        return cardView
    }

    /**
     * Instantiates a CellCardView for the given className.
     *
     * @param context The Context for the CellCardView's constructor.
     *
     * @return A new instance of the CellCardView class.
     *
     * @throws CellCard.InstantiationException Thrown when there was an error trying to instantiate the
     * CellCardView.
     */
    open fun instantiateCard(context: Context, className: String): CellCard {
        // The card class needs a public constructor that takes a single Context, because
        // getConstructor only finds public constructors. CellCard.InstantiationException thrown by
        // loadCardClass is not caught here and reaches the caller unchanged.
        try {
            return loadCardClass(context.classLoader, className)
                .getConstructor(Context::class.java).newInstance(context) as CellCard
        } catch (e: InstantiationException) {
            throw CellCard.InstantiationException(
                "Unable to instantiate CellCardView $className: make sure class name exists, is " +
                    "public, and has an empty constructor that is public", e
            )
        } catch (e: IllegalAccessException) {
            throw CellCard.InstantiationException(
                "Unable to instantiate CellCardView $className: make sure class name exists, is " +
                    "public, and has an empty constructor that is public", e
            )
        } catch (e: NoSuchMethodException) {
            throw CellCard.InstantiationException(
                "Unable to instantiate CellCardView $className: could not find CellCardView " +
                    "constructor", e
            )
        } catch (e: InvocationTargetException) {
            throw CellCard.InstantiationException(
                "Unable to instantiate CellCardView $className: calling CellCardView " +
                    "constructor caused an exception", e
            )
        }
    }

    private fun getBitmapCachePool() = bitmapCachePoolLazy.value

    companion object {
        // Loaded card classes, keyed by class name.
        private val classCache = SimpleArrayMap<String, Class<*>>()

        /**
         * Turns a missing class or a failed cast into CellCard.InstantiationException, with a
         * message that names the class.
         */
        private fun loadCardClass(classLoader: ClassLoader, className: String): Class<out CellCard> {
            return try {
                findCardClass(classLoader, className) as Class<out CellCard>
            } catch (e: ClassNotFoundException) {
                throw CellCard.InstantiationException(
                    "Unable to instantiate CellCardView $className: make sure " +
                        "class name exists", e
                )
            } catch (e: ClassCastException) {
                throw CellCard.InstantiationException(
                    "Unable to instantiate CellCardView $className: make sure " +
                        "class is a valid subclass of CellCardView", e
                )
            }
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class)
        private fun findCardClass(classLoader: ClassLoader, className: String): Class<*> {
            // The lookup is by exact class name. A class that fails to load is never stored, so a
            // later call for the same name tries Class.forName again.
            var theClass = classCache[className]
            if (theClass == null) {
                // Passing false loads the class without running its static initializers; they run
                // later, when the constructor is first invoked.
                theClass = Class.forName(className, false, classLoader)
                classCache.put(className, theClass)
            }
            return theClass!!
        }
    }

}
