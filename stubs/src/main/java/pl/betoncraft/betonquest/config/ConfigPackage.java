// Stand-in for BetonQuest: a package of quest configuration (the hook only ever passes null).
package pl.betoncraft.betonquest.config;

public class ConfigPackage {
}
