package welratec.flion.widget;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import welratec.flion.interfaces.VehicleListCallback;

/**
 * Adapter over ViewBinding rows. getAll() holds the rows shown, getCopyAll() every row: addAll holds
 * the caller's list itself as both, so the caller's later sorts show after a notify. The text filter
 * shows the rows for which any filter consumer's string contains the query (ignoring case), every
 * row again for an empty query, and the query is highlighted in the views getSpannableViews returns.
 */
public abstract class BaseRecyclerAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseRecyclerAdapter.MyViewHolder<VB>> implements Filterable {

    public interface FilterConsumer<T> {
        String apply(T item);
    }

    public static class MyViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public MyViewHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate;
    private ArrayList<T> all = new ArrayList<>();
    private ArrayList<T> copyAll = new ArrayList<>();
    private final ArrayList<FilterConsumer<T>> filterConsumers = new ArrayList<>();
    private Function2<Integer, T, Unit> onItemClick;
    private VehicleListCallback vehicleListCallback;
    private String query = "";

    public BaseRecyclerAdapter(Function3<LayoutInflater, ViewGroup, Boolean, VB> inflate) {
        this.inflate = inflate;
    }

    public abstract void populateItem(VB binding, T item, int position);

    /** Views whose text shows the current query highlighted. */
    public ArrayList<TextView> getSpannableViews(VB binding) {
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder<>(inflate.invoke(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder<VB> holder, int position) {
        T item = all.get(position);
        if (onItemClick != null) holder.itemView.setOnClickListener(v -> onItemClick.invoke(position, item));
        populateItem(holder.binding, item, position);
        if (query.isEmpty()) return;
        for (TextView view : getSpannableViews(holder.binding)) {
            String text = view.getText().toString();
            int start = text.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT));
            if (start < 0 || start + query.length() > text.length()) continue;
            SpannableString span = new SpannableString(view.getText());
            span.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(span);
        }
    }

    @Override
    public int getItemCount() {
        return all.size();
    }

    public ArrayList<T> getAll() {
        return all;
    }

    public ArrayList<T> getCopyAll() {
        return copyAll;
    }

    /** The rows the text filter searches: every row, unless a subclass narrows them first. */
    protected ArrayList<T> getFilterSource() {
        return copyAll;
    }

    public T getItemAtPosition(int position) {
        return all.get(position);
    }

    /** Replaces the rows with the given list, held rather than copied. */
    @SuppressWarnings("unchecked")
    public void addAll(Collection<? extends T> items) {
        copyAll = items instanceof ArrayList ? (ArrayList<T>) items : new ArrayList<>(items);
        all = copyAll;
        notifyDataSetChanged();
    }

    public void add(T item) {
        if (all != copyAll) all.add(item);
        copyAll.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        if (all != copyAll) all.add(index, item);
        copyAll.add(index, item);
        notifyDataSetChanged();
    }

    /** Drops the rows; a list handed to addAll is let go, not emptied. */
    public void clear() {
        all = new ArrayList<>();
        copyAll = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClick(Function2<Integer, T, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Adds a string of each row for the text filter to search; the last one added is returned by the getter. */
    public void setFilterConsumer(FilterConsumer<T> filterConsumer) {
        filterConsumers.add(filterConsumer);
    }

    public FilterConsumer<T> getFilterConsumer() {
        return filterConsumers.isEmpty() ? null : filterConsumers.get(filterConsumers.size() - 1);
    }

    public VehicleListCallback getVehicleListCallback() {
        return vehicleListCallback;
    }

    /** Told the query and the number of rows left after each filtering. */
    public void setVehicleListCallback(VehicleListCallback vehicleListCallback) {
        this.vehicleListCallback = vehicleListCallback;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                ArrayList<T> list = new ArrayList<>();
                for (T item : getFilterSource()) {
                    if (text.isEmpty() || filterConsumers.isEmpty()) {
                        list.add(item);
                        continue;
                    }
                    for (FilterConsumer<T> consumer : filterConsumers) {
                        String value = consumer.apply(item);
                        if (value != null && value.toLowerCase(Locale.ROOT).contains(text)) {
                            list.add(item);
                            break;
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                query = constraint == null ? "" : constraint.toString();
                all = query.isEmpty() && getFilterSource() == copyAll ? copyAll : (ArrayList<T>) results.values;
                notifyDataSetChanged();
                if (vehicleListCallback != null) vehicleListCallback.filterStatusCount(query, results.count);
            }
        };
    }
}
