function positive(x) {
    return x > 0 ? {value: 'ok ' + x} : {message: 'not positive'};
}
