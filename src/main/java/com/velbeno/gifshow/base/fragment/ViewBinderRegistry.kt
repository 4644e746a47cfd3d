package com.velbeno.gifshow.base.fragment

/**
 * Which class the album builds for each of its view binders: a host registers its own subclass
 * for an abstract binder, and the album makes that one instead.
 */
class ViewBinderRegistry {
    private val binders = LinkedHashMap<Class<*>, Class<*>>()

    fun <T> registerBinder(base: Class<T>, binder: Class<out T>) {
        binders[base] = binder
    }

    /** The host's binder for base, built with the constructor taking args; null when none is registered. */
    fun <T> create(base: Class<T>, vararg args: Any): T? {
        val binder = binders[base] ?: return null
        val constructor = binder.constructors.first { it.parameterTypes.size == args.size }
        return base.cast(constructor.newInstance(*args))
    }
}
