/*
 * Compiles each file that Files.listFiles returns for the plugin's scripts folder into a map keyed
 * by File, then runs those scripts by relative name. load() must run before find() or eval(),
 * because both search only that map, and calling load() again rebuilds the map from disk. One
 * shared engine compiles every script, so eval() puts its arguments into that engine, evaluates
 * the chosen script again and calls its main function. Failures are logged and give null rather
 * than throwing.
 */
package ac.github.originskill.internal.script;

import ac.github.originskill.OriginSkill;
import ac.github.originskill.util.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Level;

import javax.script.Compilable;
import javax.script.CompiledScript;
import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineFactory;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class JavaScripts {
    /**
     * Picked on the first load() and kept across reloads; every script is compiled by it, so all
     * scripts share its bindings.
     */
    public static ScriptEngine scriptEngine;
    public static final ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
    public static File dataFolder;
    public static Map<File, CompiledScript> compiledScriptMap = new HashMap<>();

    public static void load() {
        // Cleared first so that a reload drops scripts whose files were deleted or no longer
        // compile.
        compiledScriptMap.clear();
        if (scriptEngine == null) {
            // Prefers the factory whose engine name is Oracle Nashorn, ignoring case, and
            // otherwise takes whatever engine answers to the name JavaScript.
            Optional<ScriptEngineFactory> optional = scriptEngineManager.getEngineFactories().stream().filter(scriptEngineFactory -> scriptEngineFactory.getEngineName().equalsIgnoreCase("Oracle Nashorn")).findFirst();
            if (optional.isPresent()) {
                scriptEngine = optional.get().getScriptEngine();
            } else {
                scriptEngine = scriptEngineManager.getEngineByName("JavaScript");
            }
        }
        dataFolder = new File(OriginSkill.instance.getDataFolder(), "scripts");
        if (!dataFolder.exists()) {
            dataFolder.mkdirs();
            // The bundled default script is copied out only when the folder had to be created, so
            // an existing folder is left as it is.
            OriginSkill.instance.saveResource("scripts/DefaultScript.js", false);
        }
        Files.listFiles(dataFolder).forEach((file) -> {
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // The engine must implement Compilable for this cast to succeed.
                CompiledScript compiledScript = ((Compilable) scriptEngine).compile(reader);
                compiledScriptMap.put(file, compiledScript);
            } catch (ScriptException | IOException e) {
                OriginSkill.instance.getLogger().log(Level.WARNING, "脚本 {0} 编译错误: {1}", new String[]{file.getName(), e.toString()});
            }
        });
    }


    public static Optional<Map.Entry<File, CompiledScript>> find(String file) {
        // Compares the path, with backslashes turned into slashes and the prefix
        // plugins/OriginSkill/scripts/ removed, ignoring case; for example
        // plugins/OriginSkill/scripts/fire/Ball.js is found as fire/ball.js.
        return compiledScriptMap.entrySet().stream().filter(fileCompiledScriptEntry -> fileCompiledScriptEntry.getKey().getPath().replace("\\", "/").replace("plugins/OriginSkill/scripts/", "").equalsIgnoreCase(file)).findFirst();
    }

    public static Object eval(String file, Map<String, Object> args) {
        Optional<Map.Entry<File, CompiledScript>> optional = find(file);
        if (optional.isPresent()) {
            Map.Entry<File, CompiledScript> entry = optional.get();
            CompiledScript compiledScript = entry.getValue();
            ScriptEngine scriptEngine = compiledScript.getEngine();
            try {
                args.forEach(scriptEngine::put);
                // Evaluating the script again before the call makes main the one this file
                // defines, since all scripts share the engine and another script's main may have
                // been defined there last.
                compiledScript.eval(scriptEngine.getContext());
                Invocable invocable = (Invocable) scriptEngine;
                // main is called with no arguments and reads the values put above as globals.
                return invocable.invokeFunction("main");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                OriginSkill.instance.getLogger().log(Level.WARNING, "请定义入口 main 函数,#{0}", file);
                return null;
            } catch (ScriptException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            OriginSkill.instance.getLogger().log(Level.WARNING, "脚本文件 {0} 不存在.", file);
            return null;
        }
    }
}
