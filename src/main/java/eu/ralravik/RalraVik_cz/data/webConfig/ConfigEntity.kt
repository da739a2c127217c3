/*
 * Configuration entry made of a type and optional data, version bounds, package and SDK bounds,
 * all held as nullable strings. The nested Builder collects the same fields through chained
 * setters, and build() passes them to the constructor in declaration order.
 */
package eu.ralravik.RalraVik_cz.data.webConfig

class ConfigEntity(val type: ConfigTypes?,
                   val data: String? = null,
                   val versionMax: String? = null,
                   val versionMin: String? = null,
                   val `package`: String? = null,
                   val sdkMax: String? = null,
                   val sdkMin: String? = null
) {
    /**
     * Only type is public here, so the other fields can be set only through the setters; as a data
     * class, two builders with equal fields compare equal.
     */
    data class Builder(var type: ConfigTypes? = null,
                       private var data: String? = null,
                       private var versionMax: String? = null,
                       private var versionMin: String? = null,
                       private var `package`: String? = null,
                       private var sdkMax: String? = null,
                       private var sdkMin: String? = null
    ) {
        fun type(type: ConfigTypes) = apply {
            this.type = type
        }

        fun setData(data: String) = apply { this.data = data }

        fun setVersionMax(versionMax: String) = apply { this.versionMax = versionMax }

        fun setVersionMin(versionMin: String) = apply { this.versionMin = versionMin }

        fun setPackage(`package`: String) = apply { this.`package` = `package` }

        fun setSdkMax(sdkMax: String) = apply { this.sdkMax = sdkMax }

        fun setSdkMin(sdkMin: String) = apply { this.sdkMin = sdkMin }

        /**
         * Any field that was never set stays null, type included, so a built entity may carry no
         * type.
         */
        fun build() = ConfigEntity(type, data, versionMax, versionMin, `package`, sdkMax, sdkMin)
    }
}
