package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.webConfig.ConfigEntity;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.javalib.parser.Parser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Web config feed: one row per ConfigEntity, idents named as its fields (type, data, versionMax,
 * versionMin, package, sdkMax, sdkMin). A type that ConfigTypes does not know leaves the type
 * null, so the validator drops the row. A feed without the closing config-load-finished row (an
 * empty one too) is cut short: its read fails as a download does.
 */
public class WebConfigParser implements Parser<List<ConfigEntity>> {
    private List<ConfigEntity> entities;
    private ConfigEntity.Builder builder;
    private boolean finished;

    @Override
    public void startFeed(List<ConfigEntity> model) {
        entities = new ArrayList<>();
        // Clearing the flag means the closing row of one read does not count for the next read.
        finished = false;
    }

    @Override
    public void endFeed(List<ConfigEntity> model) {
        if (!finished) {
            // endFeed cannot throw a checked exception, so the IOException travels wrapped in an
            // UncheckedIOException.
            throw new UncheckedIOException(new IOException("web config without its closing config-load-finished row"));
        }
    }

    @Override
    public void startRow(List<ConfigEntity> model) {
        // Each row gets a new builder, so no field carries over from the previous row.
        builder = new ConfigEntity.Builder();
    }

    @Override
    public void endRow(List<ConfigEntity> model) {
        // Every row is added, including the closing row and rows whose type is unknown.
        entities.add(builder.build());
    }

    @Override
    public void parse(List<ConfigEntity> model, String ident, String value) {
        switch (ident) {
            case "type":
                ConfigTypes type = ConfigTypes.findByType(value);
                if (type != null) {
                    builder.type(type);
                }
                // The flag is OR-ed in, so once set it stays set. The closing row can be anywhere
                // in the feed, and rows after it are still read.
                finished |= type == ConfigTypes.CONFIG_LOAD_FINISHED;
                break;
            case "data":
                builder.setData(value);
                break;
            case "versionMax":
                builder.setVersionMax(value);
                break;
            case "versionMin":
                builder.setVersionMin(value);
                break;
            case "package":
                builder.setPackage(value);
                break;
            case "sdkMax":
                builder.setSdkMax(value);
                break;
            case "sdkMin":
                builder.setSdkMin(value);
                break;
            default:
                break;
        }
    }

    @Override
    public List<ConfigEntity> getParsedModel() {
        return entities;
    }
}
