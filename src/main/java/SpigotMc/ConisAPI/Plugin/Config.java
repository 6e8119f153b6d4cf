/*
 * Manages two YAML files in the plugin's data folder, MySQL.yml and Setting.yml, each with its own
 * setup, get, save and reload methods. Both files and their loaded configurations sit in static
 * fields, so all Config instances and other classes share one copy. Setup for a file must run
 * before its save or reload, which dereference the static fields that setup assigns. Failures are
 * reported on the console instead of being thrown.
 */
package SpigotMc.ConisAPI.Plugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
public static FileConfiguration MySQLcfg;
public static File MySQLFile;
/**
 * This is resolved when a Config is constructed, so the plugin instance must already exist, as it
 * does when loadMySQLConfig runs from onEnable.
 */
private CoinsOption Option = CoinsOption.getPlugin(CoinsOption.class);
public static FileConfiguration EditMessgecfg;
public static File EditMessageFile;

public void setup(){
    // mkdirs also creates missing parent folders, so the file below can be created on a first run.
    if (!this.Option.getDataFolder().exists()){
        this.Option.getDataFolder().mkdirs();
    }
    
    MySQLFile = new File(this.Option.getDataFolder(), "MySQL.yml");
    if (!MySQLFile.exists()){
        try {
            // A failed create is only logged, and loadConfiguration below still yields a
            // configuration object, empty if the file cannot be read.
            MySQLFile.createNewFile();
        }catch (IOException e){
            Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §cCould not create file name: §f<§4MySQL.yml§f>");
       }
    }
    MySQLcfg = YamlConfiguration.loadConfiguration(MySQLFile);
    // This message is printed on every call, even when the file already existed.
    Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger +" §§aCreated file Name: §f<§eMySQL.yml§f>");
}
public FileConfiguration getMySQL(){
    return MySQLcfg;
}
public void saveMySQL() {
    try{
        MySQLcfg.save(MySQLFile);
        Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §a§fConfig Saved");
       }catch (IOException e){
       Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §cCould not save file name: §f<§4MySQL.yml§f>");
      }
}
public void reloadMySQL() {
    // This replaces the static object, so any reference obtained earlier from getMySQL keeps the
    // old contents.
    MySQLcfg = YamlConfiguration.loadConfiguration(MySQLFile);
    Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §aConfig Reloding..");
}


/**
 * Mirrors setup for Setting.yml. It must run before getEditMessage, SaveEditMessage or
 * ReloadEditMessage, whose static fields start as null.
 */
public void setupEditMessage(){
    if (!this.Option.getDataFolder().exists()){
        this.Option.getDataFolder().mkdirs();
    }
    
    EditMessageFile = new File(this.Option.getDataFolder(), "Setting.yml");
    if (!EditMessageFile.exists()){
        try {
        	EditMessageFile.createNewFile();
        }catch (IOException e){
            Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §cCould not create file name: §f<§4Setting.yml§f>");
       }
    }
    EditMessgecfg = YamlConfiguration.loadConfiguration(EditMessageFile);
    Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger +" §§aCreated file Name: §f<§bSetting.yml§f>");
}
public FileConfiguration getEditMessage(){
    return EditMessgecfg;
}
public void SaveEditMessage() {
    try{
    	EditMessgecfg.save(EditMessageFile);
        Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §a§fConfig Saved");
       }catch (IOException e){
       Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §cCould not save file name: §f<§4Setting.yml§f>");
      }
}
public void ReloadEditMessage() {
	// As with reloadMySQL, earlier references from getEditMessage are not updated.
	EditMessgecfg = YamlConfiguration.loadConfiguration(EditMessageFile);
    Bukkit.getServer().getConsoleSender().sendMessage(CoinsOption.Logger + " §aReloding..");
}
	
}
