/*
 * Fills a sport header. The icon id comes from the menu config of the sport's default settings,
 * resolved through ConfigResolver, and IconResourceResolverImpl maps it to a drawable resource.
 * The name is the sport's menu name.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.content.Context;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.utils.sharedResources.IconResourceResolverImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Settings;

/**
 * A sport's section header: its icon and name.
 */
public class SportSectionFiller implements ViewHolderFiller<SportSectionHolder, Sport> {

    @Override
    public void fillHolder(Context context, SportSectionHolder holder, Sport sport) {
        holder.icon.setImageResource(IconResourceResolverImpl.getInstance().resolve(
                ConfigResolver.getInstance().forSettings(Settings.getDefaultFor(sport.getId())).menu().iconResId()));
        holder.name.setText(sport.getMenuName());
    }
}
