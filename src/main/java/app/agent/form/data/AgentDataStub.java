/*
 * An empty class in the form's data package, with no fields or methods.
 */
package app.agent.form.data;

public class AgentDataStub {

}
