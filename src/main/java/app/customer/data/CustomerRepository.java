package app.customer.data;

public class CustomerRepository implements CustomerModel {
}
