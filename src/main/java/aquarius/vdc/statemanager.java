package aquarius.vdc;

// The statemanager module: the modules in this part of the app only name its type.
public class statemanager {
}
