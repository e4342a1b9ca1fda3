// Stand-in for the game server that hosts the plug-in: loads plugins/*.jar, ticks, schedules, holds one
// world and reads console verbs. Not a game: only what a plug-in can see through the API, each thing that
// reaches a player or the world printed as one console line.
package standin.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import ac.github.icore.internal.service.AutoService;
import ac.github.origin.internal.listener.DamageListener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.PluginCommandYamlParser;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.util.Vector;

public final class StandInServer implements Server {

    private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static StandInServer server;

    private final Logger logger = Logger.getLogger("Server");
    private final CraftWorld world = new CraftWorld("world");
    private final Map<String, CraftPlayer> players = new ConcurrentHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final JavaPluginLoader loader = new JavaPluginLoader(this);
    private final Plugins pluginManager = new Plugins(loader);
    private final Scheduler scheduler = new Scheduler();
    private final ConsoleSender console = new ConsoleSender();
    private final ScoreboardManager scoreboards = new ScoreboardManager() {
    };
    private final ItemFactory itemFactory = new CraftItemMeta.Factory();
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
    private volatile boolean running = true;

    public static void main(String[] args) throws Exception {
        System.setOut(out);
        server = new StandInServer();
        Bukkit.setServer(server);
        server.start();
        server.loop();
    }

    /** Prints one console line. */
    public static void print(String line) {
        out.println(line);
    }

    /** The entity a console verb names: a player's name or an entity's numeric id; null when none. */
    public static Entity entity(String who) {
        if (who.matches("\\d+")) {
            int id = Integer.parseInt(who);
            return server.world.getEntities().stream().filter(entity -> entity.getEntityId() == id).findFirst().orElse(null);
        }
        return player(who);
    }

    /** The online player of that name; null when none. */
    public static Player player(String name) {
        return server.players.get(name);
    }

    private void start() throws IOException {
        Logger root = Logger.getLogger("");
        Arrays.stream(root.getHandlers()).forEach(root::removeHandler);
        root.addHandler(new ConsoleHandler());
        File plugins = new File("plugins");
        File bStats = new File(plugins, "bStats/config.yml");
        bStats.getParentFile().mkdirs();
        // Nothing leaves this machine.
        Files.writeString(bStats.toPath(), "enabled: false\nserverUuid: 00000000-0000-0000-0000-000000000000\n");
        List<Plugin> loaded = new ArrayList<>();
        loaded.add(new BuiltinPlugin(loader, "iCore", new AutoService()));
        for (String name : List.of("PlaceholderAPI", "BetonQuest", "MythicMobs", "SX-Attribute")) {
            loaded.add(new BuiltinPlugin(loader, name));
        }
        loaded.add(new BuiltinPlugin(loader, "UmbrellaAttribute", new DamageListener()));
        File[] found = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        // A plug-in is loaded and enabled after the plug-ins it depends on.
        Map<String, File> jars = new java.util.TreeMap<>();
        Map<String, List<String>> needs = new HashMap<>();
        for (File jar : found == null ? new File[0] : found) {
            try {
                PluginDescriptionFile description = loader.getPluginDescription(jar);
                jars.put(description.getName(), jar);
                List<String> depends = new ArrayList<>(description.getDepend());
                depends.addAll(description.getSoftDepend());
                needs.put(description.getName(), depends);
            } catch (InvalidPluginException ex) {
                logger.log(Level.SEVERE, "Could not load " + jar, ex);
            }
        }
        List<String> order = new ArrayList<>();
        jars.keySet().forEach(name -> addAfterDependencies(name, needs, order));
        for (String name : order) {
            try {
                Plugin plugin = loader.loadPlugin(jars.get(name));
                logger.info("Loading " + plugin.getDescription().getFullName());
                // onLoad runs before the dependency check below, so a plug-in missing a hard
                // dependency still gets onLoad; Bukkit does not load such a plug-in at all.
                plugin.onLoad();
                loaded.add(plugin);
            } catch (InvalidPluginException | RuntimeException | LinkageError ex) {
                logger.log(Level.SEVERE, "Could not load " + jars.get(name), ex);
            }
        }
        for (Plugin plugin : loaded) {
            if (!plugin.getDescription().getDepend().stream().allMatch(name -> loaded.stream().anyMatch(p -> p.getName().equals(name)))) {
                logger.severe("Could not enable " + plugin + ": missing dependency " + plugin.getDescription().getDepend());
                continue;
            }
            pluginManager.add(plugin);
            for (Command command : PluginCommandYamlParser.parse(plugin)) {
                // Only each command's own name is registered, so plugin.yml aliases and the
                // plugin:name form resolve neither here nor in getPluginCommand, unlike Bukkit's
                // command map.
                commands.put(command.getName().toLowerCase(), (PluginCommand) command);
            }
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (!(plugin instanceof BuiltinPlugin)) {
                logger.info("Enabling " + plugin.getDescription().getFullName());
            }
            pluginManager.enablePlugin(plugin);
        }
        print("[server] Done: " + Arrays.toString(pluginManager.getPlugins()));
    }

    private static void addAfterDependencies(String name, Map<String, List<String>> needs, List<String> order) {
        if (needs.containsKey(name) && !order.contains(name)) {
            // Emptying the entry before recursing marks it as visited, so a dependency cycle is
            // cut where it is first met and every plug-in in it still loads; Bukkit refuses
            // plug-ins caught in a hard dependency cycle.
            List<String> depends = needs.put(name, List.of());
            depends.forEach(depend -> addAfterDependencies(depend, needs, order));
            order.add(name);
        }
    }

    /** The main thread: 20 ticks a second, each running due tasks and at most one console line. */
    private void loop() throws InterruptedException {
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
            }
            lines.add("stop");
        }, "Console");
        reader.setDaemon(true);
        reader.start();
        while (running) {
            long start = System.nanoTime();
            scheduler.tick();
            String line = lines.poll();
            if (line != null && !line.isBlank()) {
                print("> " + line.trim());
                try {
                    handle(line.trim());
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "Verb failed: " + line, ex);
                }
                scheduler.settle();
            }
            long left = TimeUnit.MILLISECONDS.toNanos(50) - (System.nanoTime() - start);
            if (left > 0) {
                TimeUnit.NANOSECONDS.sleep(left);
            }
        }
    }

    private void handle(String line) {
        String[] words = line.split(" +");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        switch (words[0]) {
            case "join" -> join(args[0]);
            case "spawn" -> spawn(EntityType.valueOf(args[0].toUpperCase()), location(args, 1));
            case "list" -> world.getEntities().forEach(entity -> print(describe(entity)));
            case "op" -> {
                needPlayer(args[0]).setOp(true);
                print("[op] " + args[0]);
            }
            case "perm" -> {
                boolean value = args.length < 3 || Boolean.parseBoolean(args[2]);
                needPlayer(args[0]).setPermission(args[1], value);
                print("[perm] " + args[0] + " " + args[1] + " = " + value);
            }
            case "give" -> give(needPlayer(args[0]), args);
            case "cmd" -> dispatchCommand(needPlayer(args[0]), rest(line, 2));
            case "chat" -> {
                CraftPlayer player = needPlayer(args[0]);
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, rest(line, 2), new HashSet<>(players.values()));
                fire(event);
                CraftPlayer.showChat(event);
            }
            case "click" -> {
                CraftPlayer player = needPlayer(args[0]);
                PlayerInteractEvent event = new PlayerInteractEvent(player, Action.valueOf(args[1]),
                        player.getEquipment().getItemInMainHand(), null, null, hand(args, 2));
                print("[click] " + player.getName() + " " + args[1] + " " + event.getHand() + outcome(fire(event)));
            }
            case "interact" -> {
                CraftPlayer player = needPlayer(args[0]);
                Entity target = needEntity(args[1]);
                PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, target, new Vector(0, 1, 0), hand(args, 2));
                print("[interact] " + player.getName() + " -> " + label(target) + " " + event.getHand() + outcome(fire(event)));
            }
            case "move" -> move(needPlayer(args[0]), args);
            case "hit" -> hit(needEntity(args[0]), needEntity(args[1]), Double.parseDouble(args[2]));
            case "explode" -> {
                Entity entity = needEntity(args[0]);
                EntityExplodeEvent event = new EntityExplodeEvent(entity, entity.getLocation(), new ArrayList<>(), 1F);
                print("[explode] " + label(entity) + outcome(fire(event)));
                if (!event.isCancelled()) {
                    world.createExplosion(entity.getLocation().getX(), entity.getLocation().getY(), entity.getLocation().getZ(), 3F, false, true);
                    if (!(entity instanceof Player)) {
                        world.remove(entity);
                    }
                }
            }
            case "inv-click" -> invClick(needPlayer(args[0]), Integer.parseInt(args[1]), args.length > 2 ? ClickType.valueOf(args[2]) : ClickType.LEFT);
            case "inv-drag" -> {
                CraftPlayer player = needPlayer(args[0]);
                Map<Integer, ItemStack> slots = new HashMap<>();
                for (int i = 1; i < args.length; i++) {
                    slots.put(Integer.parseInt(args[i]), null);
                }
                InventoryDragEvent event = new InventoryDragEvent(openView(player), null, null, false, slots);
                print("[inv-drag] " + player.getName() + " slots " + slots.keySet() + outcome(fire(event)));
            }
            case "particles" -> {
                Map<String, Long> counts = world.takeParticles();
                print("[particles] " + (counts.isEmpty() ? "none" : counts.toString()));
            }
            case "papi" -> PluginVerbs.papi(args);
            case "bq" -> PluginVerbs.bq(args);
            case "mythic" -> PluginVerbs.mythic(args);
            case "sx" -> PluginVerbs.sx(args);
            case "ua-key" -> PluginVerbs.uaKey(args);
            case "stop" -> stop();
            default -> dispatchCommand(console, line);
        }
    }

    private void join(String name) {
        if (players.containsKey(name)) {
            print("[join] " + name + " is already online");
            return;
        }
        // A joining player always starts at 0, 64, 0, and no login event comes before the join
        // event; Bukkit places him at the world spawn or his saved position and fires
        // PlayerLoginEvent first.
        CraftPlayer player = new CraftPlayer(world, name, new Location(world, 0, 64, 0));
        world.add(player);
        players.put(name, player);
        print("[join] " + name + " #" + player.getEntityId() + " at " + player.getLocation());
        fire(new PlayerJoinEvent(player, name + " joined the game"));
    }

    private void spawn(EntityType type, Location location) {
        if (!type.isAlive() || type == EntityType.PLAYER) {
            throw new IllegalArgumentException(type + " is no mob");
        }
        CraftLivingEntity entity = new CraftLivingEntity(world, type, location);
        world.add(entity);
        print("[spawn] " + entity.label() + " at " + location);
    }

    private void give(CraftPlayer player, String[] args) {
        ItemStack item = new ItemStack(Material.valueOf(args[1].toUpperCase()));
        if (args.length > 2) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(args[2]);
            if (args.length > 3) {
                meta.setLore(Arrays.asList(String.join(" ", Arrays.copyOfRange(args, 3, args.length)).split("\\|")));
            }
            item.setItemMeta(meta);
        }
        player.getEquipment().setItemInMainHand(item);
        print("[give -> " + player.getName() + "] " + item);
    }

    private void move(CraftPlayer player, String[] args) {
        Location to = location(args, 1);
        if (args.length > 5) {
            to.setYaw(Float.parseFloat(args[4]));
            to.setPitch(Float.parseFloat(args[5]));
        } else if (args.length > 4) {
            to.setYaw(Float.parseFloat(args[4]));
        }
        PlayerMoveEvent event = new PlayerMoveEvent(player, player.getLocation(), to);
        if (fire(event)) {
            print("[move] " + player.getName() + " cancelled, stays at " + player.getLocation());
        } else {
            player.location = event.getTo().clone();
            print("[move] " + player.getName() + " -> " + player.getLocation());
        }
    }

    private void hit(Entity damager, Entity target, double amount) {
        if (!(target instanceof CraftLivingEntity)) {
            throw new IllegalArgumentException(label(target) + " cannot be hurt");
        }
        EntityDamageEvent.DamageCause cause = damager instanceof Projectile ? EntityDamageEvent.DamageCause.PROJECTILE : EntityDamageEvent.DamageCause.ENTITY_ATTACK;
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target, cause, amount);
        print("[hit] " + label(damager) + " -> " + label(target) + " " + amount);
        fire(event);
        ((CraftLivingEntity) target).applyDamage(event);
        if (damager instanceof Projectile) {
            world.remove(damager);
        }
    }

    private void invClick(CraftPlayer player, int rawSlot, ClickType click) {
        InventoryView view = openView(player);
        int top = view.getTopInventory().getSize();
        InventoryType.SlotType slotType;
        ItemStack item = null;
        if (rawSlot == -999) {
            slotType = InventoryType.SlotType.OUTSIDE;
        } else if (rawSlot < top) {
            slotType = InventoryType.SlotType.CONTAINER;
            item = view.getTopInventory().getItem(rawSlot);
        } else {
            slotType = rawSlot - top >= 27 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
            // The bottom index is the raw slot minus the top size, with no conversion; Bukkit maps
            // the last nine raw slots to hotbar indexes 0 to 8 of the player inventory.
            item = view.getBottomInventory().getItem(rawSlot - top);
        }
        InventoryAction action;
        if (item == null) {
            action = InventoryAction.NOTHING;
        } else if (click == ClickType.LEFT) {
            action = InventoryAction.PICKUP_ALL;
        } else if (click == ClickType.RIGHT) {
            action = InventoryAction.PICKUP_HALF;
        } else if (click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT) {
            action = InventoryAction.MOVE_TO_OTHER_INVENTORY;
        } else {
            action = InventoryAction.UNKNOWN;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slotType, rawSlot, click, action);
        print("[inv-click] " + player.getName() + " slot " + rawSlot + " " + slotType + " " + click + " " + action + outcome(fire(event)));
    }

    private InventoryView openView(CraftPlayer player) {
        if (!player.hasOpenInventory()) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        return player.getOpenInventory();
    }

    /** Fires the event, lets the casts it started finish, and tells whether it ended cancelled. */
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        scheduler.settle();
        return event instanceof Cancellable && ((Cancellable) event).isCancelled();
    }

    private static String outcome(boolean cancelled) {
        return cancelled ? ": cancelled" : ": allowed";
    }

    private static EquipmentSlot hand(String[] args, int index) {
        return args.length > index ? EquipmentSlot.valueOf(args[index]) : EquipmentSlot.HAND;
    }

    private Location location(String[] args, int from) {
        return new Location(world, Double.parseDouble(args[from]), Double.parseDouble(args[from + 1]), Double.parseDouble(args[from + 2]));
    }

    /** The line after its first words, spaces kept. */
    private static String rest(String line, int words) {
        String[] split = line.split(" +", words + 1);
        return split.length > words ? split[words] : "";
    }

    private CraftPlayer needPlayer(String name) {
        CraftPlayer player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name);
        }
        return player;
    }

    private Entity needEntity(String who) {
        Entity entity = entity(who);
        if (entity == null) {
            throw new IllegalArgumentException("No entity " + who);
        }
        return entity;
    }

    private static String label(Entity entity) {
        return entity instanceof CraftEntity ? ((CraftEntity) entity).label() : String.valueOf(entity);
    }

    private static String describe(Entity entity) {
        StringBuilder line = new StringBuilder("[entity] #" + entity.getEntityId() + " " + entity.getClass().getSimpleName() + " "
                + entity.getType() + " " + entity.getName() + " at " + entity.getLocation());
        if (entity instanceof CraftLivingEntity) {
            CraftLivingEntity living = (CraftLivingEntity) entity;
            line.append(" health ").append(living.getHealth()).append(" effects ").append(living.getActivePotionEffects());
        }
        if (entity instanceof Projectile && ((Projectile) entity).getShooter() instanceof Entity) {
            line.append(" shooter ").append(label((Entity) ((Projectile) entity).getShooter()));
        }
        return line.toString();
    }

    private void stop() {
        List<Plugin> plugins = new ArrayList<>(Arrays.asList(pluginManager.getPlugins()));
        java.util.Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            if (!(plugin instanceof BuiltinPlugin)) {
                logger.info("Disabling " + plugin.getDescription().getFullName());
            }
            pluginManager.disablePlugin(plugin);
        }
        scheduler.shutdown();
        running = false;
        print("[server] Stopped");
        out.flush();
        System.exit(0);
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public String getVersion() {
        return "1.0 (stand-in for MC: 1.12.2)";
    }

    @Override
    public boolean getOnlineMode() {
        // Fixed at false; Bukkit reports the online-mode setting from the server's configuration.
        return false;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public int broadcastMessage(String message) {
        // One line is printed instead of a message to each recipient, and every online player is
        // counted, with no check of the broadcast permission Bukkit uses to choose recipients.
        print("[broadcast] " + message);
        return players.size();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        print("[command] " + sender.getName() + ": /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // No built-in server commands exist, so a line such as help or version reaches only
            // plug-in commands and otherwise gets this reply.
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + command.getPlugin(), ex);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0 || size < 9 || size > 54) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        }
        return new CraftInventory(owner, size, title);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboards;
    }

    @Override
    public ItemFactory getItemFactory() {
        return itemFactory;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** One line a record: [LEVEL] [logger] message, then the stack trace if there is one. */
    private static final class ConsoleHandler extends Handler {

        private final Formatter formatter = new Formatter() {
            @Override
            public String format(LogRecord record) {
                return formatMessage(record);
            }
        };

        @Override
        public void publish(LogRecord record) {
            StringBuilder line = new StringBuilder("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + formatter.format(record));
            if (record.getThrown() != null) {
                StringWriter trace = new StringWriter();
                record.getThrown().printStackTrace(new PrintWriter(trace));
                line.append(System.lineSeparator()).append(trace.toString().stripTrailing());
            }
            print(line.toString());
        }

        @Override
        public void flush() {
            out.flush();
        }

        @Override
        public void close() {
        }
    }
}
