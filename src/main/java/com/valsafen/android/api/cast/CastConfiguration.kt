/*
 * Immutable cast settings created through its nested Builder, which holds only the cast strategy.
 */
package com.valsafen.android.api.cast

class CastConfiguration private constructor(
    val castStrategy: CastStrategy
) {

    class Builder {
        /**
         * Stays MANUAL unless castStrategy is called before build.
         */
        private var castStrategy: CastStrategy = CastStrategy.MANUAL

        fun castStrategy(strategy: CastStrategy): Builder {
            this.castStrategy = strategy
            return this
        }

        fun build() = CastConfiguration(
            castStrategy = castStrategy
        )
    }
}
