package eu.ralravik.RalraVik_cz.data.webConfig;

import c.f.a.b_2;
import c.f.b.i;
import c.r;

import java.util.List;

public final class WebConfigDataHandler {
    private final ConfigEntityValidator configEntityValidator;

    public WebConfigDataHandler(ConfigEntityValidator configEntityValidator) {
        i.b(configEntityValidator, "configEntityValidator");
        this.configEntityValidator = configEntityValidator;
    }

    /**
     * Calls cb once per entity that passes validation, in list order; rejected entities are
     * skipped without notice.
     */
    public final void forEach(final List<ConfigEntity> dataModel, b_2<? super ConfigEntity, r> cb) {
        i.b(dataModel, "dataModel");
        i.b(cb, "cb");

        for (ConfigEntity configEntity : dataModel) {
            if (this.configEntityValidator.validate(configEntity))
                cb.invoke(configEntity);
        }

    }

}
