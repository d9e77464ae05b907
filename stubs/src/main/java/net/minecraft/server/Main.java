// Stand-in of the host for Main: starts the host with the mods on the classpath
// and reads commands from standard input. The first argument, if any, is the world seed.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main {
    public static void main(String[] args) throws IOException {
        long seed = args.length > 0 && !args[0].isBlank() ? Long.parseLong(args[0]) : System.nanoTime();
        MinecraftServer server = new MinecraftServer(seed);
        server.print("seed " + seed + "; type commands, / runs as Dev");
        server.runConsole(new BufferedReader(new InputStreamReader(System.in)));
    }
}
