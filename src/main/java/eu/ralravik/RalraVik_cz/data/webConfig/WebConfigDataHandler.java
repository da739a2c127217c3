/*
 * Filters a list of config entities through the validator and passes each one that applies to this
 * install to a callback, in list order. Rejected entities are skipped silently.
 */
package eu.ralravik.RalraVik_cz.data.webConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.List;

public final class WebConfigDataHandler {
    private final ConfigEntityValidator configEntityValidator;

    public WebConfigDataHandler(ConfigEntityValidator configEntityValidator) {
        Intrinsics.checkParameterIsNotNull(configEntityValidator, "configEntityValidator");
        this.configEntityValidator = configEntityValidator;
    }

    public final void forEach(final List<ConfigEntity> dataModel, Function1<? super ConfigEntity, Unit> cb) {
        // A null list or callback makes the Kotlin check throw before any entity is visited.
        Intrinsics.checkParameterIsNotNull(dataModel, "dataModel");
        Intrinsics.checkParameterIsNotNull(cb, "cb");

        for (ConfigEntity configEntity : dataModel) {
            if (this.configEntityValidator.validate(configEntity))
                cb.invoke(configEntity);
        }

    }

}
