/*
 * Builds card views by class name. The name is resolved through the context's class loader and the
 * resulting Class is cached. A public constructor taking a Context is then invoked, and the new
 * card receives the shared bitmap pool and its filter before it is initialized. The class cache
 * and the CardClassLoader live in the companion object, so every factory instance shares them.
 * Each factory owns one lazily created bitmap pool that it hands to all cards it creates.
 */
package com.kwai.inch.home.lottie.cell

import android.content.Context
import androidx.collection.SimpleArrayMap
import com.kwai.component.combined.lottie.LottieBitmapCachePool
import com.kwai.inch.home.cell.card.LowAnimCellCard
import com.kwai.inch.home.cell.exception.CellInstantiationException
import com.kwai.inch.model.FilterModel
import java.lang.reflect.InvocationTargetException

open class LottieCellCardFactory @JvmOverloads constructor(bitmapPool: LottieBitmapCachePool? = null) {

    /**
     * Created on first use. A pool passed to the constructor is reused; otherwise a new
     * LottieBitmapCachePool(5) is built, so all cards from one factory share one pool.
     */
    private val bitmapCachePool: Lazy<LottieBitmapCachePool?> = lazy { bitmapPool ?: LottieBitmapCachePool(5) }

    private class CardClassLoader {
        private fun resolveCardClass(loader: ClassLoader, name: String?): Class<out LottieCellCard> {
            return try {
                findOrLoadClass(loader, name) as Class<out LottieCellCard>
            } catch (e: ClassNotFoundException) {
                // A missing class is wrapped, so callers only need to handle
                // CellInstantiationException.
                throw CellInstantiationException(
                    "Unable to instantiate CellCardView $name: make sure class name exists",
                    e
                )
            } catch (e: ClassCastException) {
                throw CellInstantiationException(
                    "Unable to instantiate CellCardView $name: make sure class is a valid subclass of CellCardView",
                    e
                )
            }
        }

        @Throws(ClassNotFoundException::class)
        private fun findOrLoadClass(loader: ClassLoader, className: String?): Class<*>? {
            // The lookup is by name alone, so once a name is loaded, later calls return the same
            // Class whatever loader they pass.
            var clazz = classCache[className]
            if (clazz == null) {
                // Passing false loads the class without running its static initializers; they run
                // later, when the constructor is invoked.
                clazz = Class.forName(className, false, loader)
                classCache.put(className, clazz)
            }

            return clazz
        }

        companion object {
            fun loadCardClass(cardLoader: CardClassLoader, loader: ClassLoader, className: String?): Class<out LottieCellCard> {
                return cardLoader.resolveCardClass(loader, className)
            }
        }
    }

    companion object {
        private val classCache = SimpleArrayMap<String?, Class<*>?>()
        private val cardClassLoader = CardClassLoader()
    }

    fun evictBitmapPool() {
        // Reading value creates the pool if nothing has used it yet, then empties it.
        bitmapCachePool.value!!.evictAll()
    }

    fun createFilterCard(context: Context, filterModel: FilterModel): LottieCellCard {
        val cellCard = instantiateCard(context, FilterLottieCellCard::class.java.name)
        cellCard.setPrimitiveBitmapPool(bitmapCachePool.value)
        // The filter and pool are set before initialize because initialize calls onCreateView,
        // where the card may call getFilter, which throws while no filter is attached.
        cellCard.attachFilter(filterModel)
        cellCard.initialize(context)

        return cellCard
    }

    fun createLowAnimCard(context: Context, filterModel: FilterModel): LottieCellCard {
        // Same setup as createFilterCard; only the card class differs.
        val cellCard = instantiateCard(context, LowAnimCellCard::class.java.name)
        cellCard.setPrimitiveBitmapPool(bitmapCachePool.value)
        cellCard.attachFilter(filterModel)
        cellCard.initialize(context)

        return cellCard
    }

    open fun instantiateCard(context: Context, className: String?): LottieCellCard {
        return try {
            val cl = context.classLoader
            val cardClass = CardClassLoader.loadCardClass(getCardClassLoader(), cl, className)
            // Requires a public constructor with exactly one Context parameter; getConstructor
            // matches no other signature.
            val constructor = cardClass.getConstructor(Context::class.java)
            constructor.newInstance(context) as LottieCellCard
        } catch (e: java.lang.InstantiationException) {
            throw CellInstantiationException(
                "Unable to instantiate CellCardView " + className + ": make sure class name exists, "
                        + "is public, and has an empty constructor that is public", e
            )
        } catch (e: IllegalAccessException) {
            throw CellInstantiationException(
                "Unable to instantiate CellCardView " + className + ": make sure class name exists, "
                        + "is public, and has an empty constructor that is public", e
            )
        } catch (e: NoSuchMethodException) {
            throw CellInstantiationException(
                "Unable to instantiate CellCardView " + className + ": could not find CellCardView constructor", e
            )
        } catch (e: InvocationTargetException) {
            // A constructor that throws surfaces here as InvocationTargetException, whose cause
            // holds the card's own exception.
            throw CellInstantiationException(
                "Unable to instantiate CellCardView " + className + ": calling CellCardView constructor caused an exception",
                e
            )
        }
    }

    /**
     * Returns the single companion instance shared by all factories.
     */
    private fun getCardClassLoader(): CardClassLoader {
        return cardClassLoader
    }

}
