// Stand-in for the renamed mini-app SDK's AppContext: the mini-app host a service belongs to (a type only; no member is called).
package u384c.u37eb.u648;

public interface AppContext {
}
