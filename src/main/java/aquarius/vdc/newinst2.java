package aquarius.vdc;

// The newinst2 module: the modules in this part of the app only name its type.
public class newinst2 {
}
