// Stand-in of the host for MinecraftServer: loads the mods as Forge does, runs
// one flat overworld with the player Dev and its client view, and reads the console's commands.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class MinecraftServer {
    /**
     * Only these seven names work in setblock; any other gives null and the command ends as
     * invalid, while the game's setblock takes any registered block.
     */
    private static final Map<String, Block> BLOCKS = Map.of("air", Blocks.AIR, "stone", Blocks.STONE, "grass_block", Blocks.GRASS_BLOCK,
            "glass", Blocks.GLASS, "water", Blocks.WATER, "white_wool", Blocks.WHITE_WOOL, "oak_door", Blocks.OAK_DOOR);

    /** Host: every line printed, for tests to read. */
    public final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    private final Map<ResourceLocation, Object> entityTypes = new LinkedHashMap<>();
    private final Map<ResourceLocation, Object> soundEvents = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel overworld;
    private final Minecraft client;
    private final ServerPlayer player;
    private boolean running = true;

    public MinecraftServer(long seed) {
        // Each host builds a new global bus, dropping subscribers from an earlier host in the same
        // JVM; Forge's EVENT_BUS is built once.
        MinecraftForge.EVENT_BUS = BusBuilder.builder().build();
        EntityType.VANILLA.forEach(t -> entityTypes.put(ResourceLocation.parse(t.toString()), t));
        overworld = new ServerLevel(this, seed);
        client = new Minecraft(this, seed + 1);
        try {
            for (URL toml : Collections.list(getClass().getClassLoader().getResources("META-INF/mods.toml"))) loadMod(toml);
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot load mods", e);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayer(this, overworld, new GameProfile(UUID.randomUUID(), "Dev"));
        overworld.addFreshEntity(player);
    }

    /** Each classpath root holding META-INF/mods.toml is a mod; its classes are scanned for @Mod and subscribers. */
    private void loadMod(URL toml) throws IOException, URISyntaxException {
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml.openStream()));
        if (!id.find()) throw new IllegalStateException("No modId in " + toml);
        String modId = id.group(1);
        // Mods load here only from directories two levels above their mods.toml; Forge also loads
        // them from jars.
        Path root = Path.of(toml.toURI()).getParent().getParent();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(f).toString().replace('\\', '/').replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, getClass().getClassLoader()));
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) construct(c, modBus);
        }
        for (Class<?> c : classes) {
            // Registers each annotated class whatever side it names, so client-only subscribers
            // run here too; Forge registers a class only on the sides it names.
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null) (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Each mod's registry, attribute and renderer events fire right after it is built, before
        // the next mods.toml is read; Forge runs each stage once for all mods.
        modBus.post(new RegisterEvent(Registries.ENTITY_TYPE, entityTypes));
        modBus.post(new RegisterEvent(Registries.SOUND_EVENT, soundEvents));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        DefaultAttributes.SUPPLIERS.putAll(attributes);
        modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));

        List<String> types = ofMod(entityTypes, modId);
        List<String> sounds = ofMod(soundEvents, modId);
        print("loaded mod " + modId);
        print("entity types (" + types.size() + "): " + String.join(", ", types));
        print("sound events (" + sounds.size() + "): " + String.join(", ", sounds));
        print("attributes for (" + attributes.size() + "): " + attributes.keySet());
        checkClientResources(modId);
    }

    private static void construct(Class<?> modClass, IEventBus modBus) {
        try {
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass, e);
        }
    }

    private static List<String> ofMod(Map<ResourceLocation, Object> registry, String modId) {
        return registry.keySet().stream().filter(k -> k.getNamespace().equals(modId)).map(ResourceLocation::toString).toList();
    }

    /** As the real client finds them: each mod type's renderer and texture, each mod sound in sounds.json and its files. */
    @SuppressWarnings("unchecked")
    private void checkClientResources(String modId) throws IOException {
        for (ResourceLocation id : entityTypes.keySet()) {
            if (!id.getNamespace().equals(modId)) continue;
            EntityType<?> type = (EntityType<?>) entityTypes.get(id);
            EntityRendererProvider<Entity> provider = (EntityRendererProvider<Entity>) renderers.get(type);
            if (provider == null) {
                print("missing renderer for " + id);
                continue;
            }
            EntityRenderer<Entity> renderer = provider.create(new EntityRendererProvider.Context());
            ResourceLocation texture = renderer.getTextureLocation(type.create(client.level));
            print((findAsset(texture.getNamespace(), texture.getPath()) ? "renderer " + renderer.getClass().getSimpleName()
                    + " for " + id + ", texture " : "missing texture for " + id + ": ") + texture);
        }
        URL soundsJson = getClass().getClassLoader().getResource("assets/" + modId + "/sounds.json");
        String json = soundsJson == null ? "" : read(soundsJson.openStream());
        for (ResourceLocation id : soundEvents.keySet()) {
            if (!id.getNamespace().equals(modId)) continue;
            Matcher entry = Pattern.compile("\"" + id.getPath() + "\"\\s*:\\s*\\{[^}]*\"sounds\"\\s*:\\s*\\[([^\\]]*)]").matcher(json);
            if (!entry.find()) {
                print("missing sound event " + id + " in assets/" + modId + "/sounds.json");
                continue;
            }
            Matcher file = Pattern.compile("\"([^\"]+)\"").matcher(entry.group(1));
            while (file.find()) {
                ResourceLocation sound = ResourceLocation.parse(file.group(1));
                String path = "sounds/" + sound.getPath() + ".ogg";
                print((findAsset(sound.getNamespace(), path) ? "sound " + id + ", file " : "missing sound file for " + id + ": ")
                        + sound.getNamespace() + ":" + path);
            }
        }
    }

    private boolean findAsset(String namespace, String path) {
        return getClass().getClassLoader().getResource("assets/" + namespace + "/" + path) != null;
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void print(String line) {
        printed.add(line);
        System.out.println(line);
    }

    public ServerLevel overworld() { return overworld; }

    /**
     * Only the overworld; the game's server also holds the nether and the end.
     */
    public Iterable<ServerLevel> getAllLevels() { return List.of(overworld); }

    public Minecraft client() { return client; }

    /** One server tick, then the client's. */
    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // The client ticks here once per server tick; in the game it runs its own loop, not paired
        // with the server's.
        client.tick();
    }

    public void runConsole(BufferedReader in) throws IOException {
        String line;
        while (running && (line = in.readLine()) != null) {
            if (line.isBlank()) continue;
            print("> " + line);
            try {
                runCommand(line);
            } catch (RuntimeException e) {
                print("error: " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    /** A line that starts with / runs as the player Dev, any other as the console. Returns the command's result. */
    public int runCommand(String line) {
        boolean asPlayer = line.startsWith("/");
        String command = (asPlayer ? line.substring(1) : line).trim();
        // Dev gets permission level 4 like the console; in the game a player's level follows
        // operator status.
        CommandSourceStack source = new CommandSourceStack(this, asPlayer ? player : null, 4, asPlayer ? "Dev" : "Server");
        String[] a = command.split("\\s+");
        try {
            switch (a[0]) {
                // Only the third word counts, so 'time add 100' sets 100, unlike the game's time
                // command.
                case "time" -> overworld.setDayTime(Long.parseLong(a[2]));
                case "tick" -> {
                    for (int i = Integer.parseInt(a[2]); i > 0; i--) tickServer();
                }
                case "tp" -> {
                    float yaw = a.length > 4 ? Float.parseFloat(a[4]) : player.getYRot();
                    player.moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), yaw,
                            a.length > 5 ? Float.parseFloat(a[5]) : player.getXRot());
                    player.setYHeadRot(yaw);
                    print("teleported " + player);
                }
                case "summon" -> {
                    Entity e = ((EntityType<?>) entityTypes.get(ResourceLocation.parse(a[1]))).create(overworld);
                    e.moveTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
                    if (a.length > 5 && a[5].equals("baby") && e instanceof Mob mob) mob.setBaby(true);
                    if (!overworld.addFreshEntity(e)) print("summon of " + a[1] + " was cancelled");
                }
                case "setblock" -> {
                    BlockPos pos = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                    Block block = BLOCKS.get(a[4]);
                    overworld.setBlock(pos, block.defaultBlockState(), 3);
                    if (block instanceof DoorBlock) overworld.setBlock(pos.above(), block.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
                }
                case "damage" -> {
                    int id = Integer.parseInt(a[1]);
                    Entity e = overworld.getAllEntities().stream().filter(x -> x.getId() == id).findFirst().orElseThrow();
                    boolean hurt = e.hurt(new DamageSource(source.getEntity()), Float.parseFloat(a[2]));
                    print("damage " + a[2] + " to " + e + (hurt ? "" : " had no effect"));
                }
                case "sleep" -> {
                    // Dev sleeps in place with no bed, whatever a listener sets on the event; in
                    // the game that result can keep the player awake.
                    MinecraftForge.EVENT_BUS.post(new PlayerSleepInBedEvent(player, Optional.of(player.blockPosition())));
                    player.startSleeping(player.blockPosition());
                    print("Dev lies down in a bed");
                }
                case "wake" -> {
                    player.stopSleeping();
                    MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(player));
                    print("Dev gets up");
                }
                case "entities" -> overworld.getAllEntities().stream().filter(e -> !e.isRemoved()).forEach(e -> print(String.format(
                        "#%d %s \"%s\" at %.2f %.2f %.2f yaw %.1f head %.1f pitch %.1f health %s%s", e.getId(), e.getType(),
                        e.getTypeName().getString(), e.getX(), e.getY(), e.getZ(), e.getYRot(), e.getYHeadRot(), e.getXRot(),
                        e instanceof LivingEntity l ? l.getHealth() : "-", e instanceof LivingEntity l && l.isBaby() ? " baby" : "")));
                case "stop" -> running = false;
                default -> {
                    return dispatcher.execute(command, source);
                }
            }
            return 1;
        } catch (CommandSyntaxException e) {
            print(e.getMessage());
        } catch (NumberFormatException | IndexOutOfBoundsException | NullPointerException | java.util.NoSuchElementException e) {
            print("invalid command: " + command + " (" + e + ")");
        }
        return 0;
    }
}
