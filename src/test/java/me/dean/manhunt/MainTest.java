/*
 * Drives the plugin end to end through the console loop in Server.main and checks what it prints.
 * Each test passes console lines to run, which feeds them after the setup lines as standard input
 * and captures standard output. The real output stream comes back in a finally block, even when
 * the server throws. Expected strings are regular expression fragments, so square brackets are
 * escaped.
 */
package me.dean.manhunt;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {
    /**
     * Regex for Steve's inventory line holding one compass with the display name Speed-runners
     * tracker, as the inv command prints it.
     */
    static final String COMPASS = "Steve: \\[1 COMPASS Speed-runners tracker]";

    // Steve (a hunter) and Alex are online before lines.
    static boolean run(String lines, String expected) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(("join Steve w NORMAL 0 0\njoin Alex w NORMAL 3 4\nhunter add Steve\n" + lines).getBytes()));
        System.setOut(new PrintStream(bytes));
        try { Server.main(null); } catch(Exception e) { throw new RuntimeException(e); } finally { System.setOut(out); }
        // The (?s) flag lets a dot match newlines, so the expected fragment may start on any line
        // of the output and run across several.
        return bytes.toString().matches("(?s).*" + expected + ".*");
    }

    @Test
    void add() {
        assertTrue(run("inv Steve\nhunter add\nhunter add Nobody\nhunter add Steve", "\\[Alex] .*now a hunter!\n" + COMPASS + ".*>\n.*Player not found\n/hunter.*Steve is already a hunter"));
    }

    @Test
    void remove() {
        assertTrue(run("hunter remove Steve\ninv Steve\nhunter remove Steve", "\\[Alex] .*no longer a hunter!\nSteve: \\[].*Steve is not a hunter"));
    }

    @Test
    void tab() {
        // Each trailing space leaves an empty last word, because the console splits lines with
        // limit -1, so the completer gets an empty argument after hunter, add and remove.
        assertTrue(run("tab hunter \ntab hunter add \ntab hunter remove ", "\\[add, remove]\n\\[Alex]\n\\[Steve]"));
    }

    @Test
    void track() {
        assertTrue(run("join Bob w NORMAL 4 0\njoin Carl w2 NORMAL 0 0\njoin Dan w NORMAL 0 0\nhunter add Dan\ndie Dan\nclick Steve RIGHT_CLICK_BLOCK\nquit Bob\nclick Dan RIGHT_CLICK_AIR\nquit Alex\nclick Steve RIGHT_CLICK_AIR\nclick Steve LEFT_CLICK_AIR\ninv Steve", "to Bob![^!]*track!\nSteve: .*x=4.0"));
    }

    @Test
    void drop() {
        assertTrue(run("give Steve DIRT\ndrop Steve 0\ndrop Steve 1\ninv Steve", "Dropped 1 DIRT\n" + COMPASS));
    }

    @Test
    void dieAndRespawn() {
        assertTrue(run("give Steve DIRT\ndie Steve\nrespawn Steve\ninv Steve", "Dropped \\[1 DIRT]\n" + COMPASS));
    }

    @Test
    void quitAndJoin() {
        assertTrue(run("quit Steve\njoin Steve w NORMAL 0 0\ninv Steve", "Steve: \\[], compass target: null\n" + COMPASS));
    }

    @Test
    void disable() {
        assertTrue(run("", "Disabled Manhunt\nSteve: \\[],"));
    }
}
