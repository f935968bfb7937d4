package data.scripts.world;

/**
 * The generator used when Nexerelin is enabled. Nothing asks it for more than the normal places,
 * so it makes the same ones.
 */
public class Gamma_NEXGenerate extends Gamma_NormalGenerate {
}
